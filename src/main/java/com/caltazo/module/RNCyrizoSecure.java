package com.caltazo.module;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.iot.secure.HunonicSecureNative;
import com.iot.secure.MqttInfo;

/**
 * Exposes HunonicSecureNative to JS as "CyrizoSecure". Every method settles its promise exactly
 * once. Any exception is rejected with a fixed code, and these codes are shared: ENCRYPT_ERROR and
 * DECRYPT_ERROR each cover several methods.
 */
public class RNCyrizoSecure extends ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;

    public RNCyrizoSecure(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return "CyrizoSecure";
    }

    /**
     * Initialize the app
     * Calls native nativeInitApp() method
     */
    @ReactMethod
    public void initApp(Promise promise) {
        try {
            // The native call receives the application context and resolves with its result
            // unchanged.
            String result = HunonicSecureNative.nativeInitApp(reactContext);
            promise.resolve(result);
        } catch (Exception e) {
            promise.reject("INIT_ERROR", e.getMessage(), e);
        }
    }

    /**
     * Get app signature
     */
    @ReactMethod
    public void getAppSignature(Promise promise) {
        try {
            String result = HunonicSecureNative.getAppSignature(reactContext);
            promise.resolve(result);
        } catch (Exception e) {
            promise.reject("SIGNATURE_ERROR", e.getMessage(), e);
        }
    }

    /**
     * Encrypt data using app ID
     * @param dataStr - Data to encrypt
     * @param appId - App identifier
     * @return Base64 encoded encrypted string
     */
    @ReactMethod
    public void encryptById(String dataStr, String appId, Promise promise) {
        try {
            byte[] result = HunonicSecureNative.encryptById(dataStr, appId);
            // NO_WRAP keeps the result on a single line with no line breaks. A null array from the
            // native side fails here and is rejected as ENCRYPT_ERROR.
            String base64 = Base64.encodeToString(result, Base64.NO_WRAP);
            promise.resolve(base64);
        } catch (Exception e) {
            promise.reject("ENCRYPT_ERROR", e.getMessage(), e);
        }
    }

    /**
     * Decrypt data using app ID
     * @param encryptedBase64 - Base64 encoded encrypted data
     * @param appId - App identifier
     * @return Decrypted string
     */
    @ReactMethod
    public void decryptById(String encryptedBase64, String appId, Promise promise) {
        try {
            // Malformed Base64 throws IllegalArgumentException, which is rejected as DECRYPT_ERROR
            // before the native call runs.
            byte[] encryptedData = Base64.decode(encryptedBase64, Base64.NO_WRAP);
            String result = HunonicSecureNative.decryptById(encryptedData, appId);
            promise.resolve(result);
        } catch (Exception e) {
            promise.reject("DECRYPT_ERROR", e.getMessage(), e);
        }
    }

    /**
     * Encrypt data for SIM by device/app ID
     * @param dataStr - Data to encrypt
     * @param deviceId - Device identifier
     * @return Base64 encoded
     */
    @ReactMethod
    public void encodeForSim(String dataStr, String deviceId, Promise promise) {
        try {
            byte[] encodedBytes = HunonicSecureNative.encodeForSim(dataStr, deviceId);
            String base64Result = Base64.encodeToString(encodedBytes, Base64.NO_WRAP);
            promise.resolve(base64Result);
        } catch (Exception e) {
            promise.reject("ENCODE_ERROR", e.getMessage(), e);
        }
    }

    /**
     * Decrypt data from SIM by device/app ID
     * @param base64Data - Base64 encoded data
     * @param deviceId - Device identifier
     * @return Decrypted string
     */
    @ReactMethod
    public void decodeBySim(String base64Data, String deviceId, Promise promise) {
        try {
            // Unlike decryptById, this method passes the Base64 text to the native side as-is
            // without decoding it here.
            String decodedStr = HunonicSecureNative.decodeBySim(base64Data, deviceId);
            promise.resolve(decodedStr);
        } catch (Exception e) {
            promise.reject("DECODE_ERROR", e.getMessage(), e);
        }
    }

    /**
     * Encrypt data using network app key
     * @param dataStr - Data to encrypt
     * @param keyName - Key identifier
     * @param deviceId - Device identifier
     * @return Base64 encoded encrypted string
     */
    @ReactMethod
    public void encryptByNetAppKey(String dataStr, String keyName, String deviceId, Promise promise) {
        try {
            byte[] result = HunonicSecureNative.encryptByNetAppKey(dataStr, keyName, deviceId);
            String base64 = Base64.encodeToString(result, Base64.NO_WRAP);
            promise.resolve(base64);
        } catch (Exception e) {
            promise.reject("ENCRYPT_ERROR", e.getMessage(), e);
        }
    }

    /**
     * Decrypt data using network app key
     * @param encryptedBase64 - Base64 encoded encrypted data
     * @param keyName - Key identifier
     * @param deviceId - Device identifier
     * @return Decrypted string
     */
    @ReactMethod
    public void decryptByNetAppKey(String encryptedBase64, String keyName, String deviceId, Promise promise) {
        try {
            byte[] encryptedData = Base64.decode(encryptedBase64, Base64.NO_WRAP);
            String result = HunonicSecureNative.decryptByNetAppKey(encryptedData, keyName, deviceId);
            promise.resolve(result);
        } catch (Exception e) {
            promise.reject("DECRYPT_ERROR", e.getMessage(), e);
        }
    }

    /**
     * Get MQTT connection information
     * @return Array of MQTT info objects
     */
    @ReactMethod
    public void getMqttInfo(Promise promise) {
        try {
            MqttInfo[] mqttInfoArray = HunonicSecureNative.getMqttInfo();
            WritableArray resultArray = Arguments.createArray();
            
            // A null result from the native side resolves as an empty array rather than a
            // rejection.
            if (mqttInfoArray != null) {
                for (MqttInfo info : mqttInfoArray) {
                    WritableMap mqttMap = Arguments.createMap();
                    mqttMap.putString("username", info.username);
                    // The credentials are passed to JS in plain form. Null fields are written as
                    // null values.
                    mqttMap.putString("password", info.password);
                    mqttMap.putString("uri", info.uri);
                    mqttMap.putString("tcp", info.tcp);
                    resultArray.pushMap(mqttMap);
                }
            }
            
            promise.resolve(resultArray);
        } catch (Exception e) {
            promise.reject("MQTT_ERROR", e.getMessage(), e);
        }
    }

    /**
     * Encrypt data by ID, resolving with a string
     * @param dataStr - Data to encrypt
     * @param keyStr - Key string
     * @return Encrypted string
     */
    @ReactMethod
    public void encryptByIdToString(String dataStr, String keyStr, Promise promise) {
        try {
            // The native side produces the string itself, so no Base64 step is applied here,
            // unlike in encryptById.
            String result = HunonicSecureNative.encryptByIdToString(dataStr, keyStr);
            promise.resolve(result);
        } catch (Exception e) {
            promise.reject("ENCRYPT_ERROR", e.getMessage(), e);
        }
    }
}
