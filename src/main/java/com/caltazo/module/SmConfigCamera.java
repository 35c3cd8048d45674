/*
 * Exposes smart-config Wi-Fi setup to React Native. startConfig hands the SSID and password to
 * CameraSdk and keeps the camera password for later. JS must call onRegisterEverConfig first to
 * receive the configured device. That device is sent through onDeviceWiFiConfigSetted as JSON in
 * the registerOnFunDeviceWiFiConfigListener event. The OnFunDeviceOptListener callbacks mostly
 * ignore results; a failed ModifyPassword set shows a toast.
 */
package com.caltazo.module;

import android.util.Log;
import android.widget.Toast;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnFunDeviceOptListener;
import com.evneBex.funsdk.support.OnFunDeviceWiFiConfigListener;
import com.evneBex.funsdk.support.config.ModifyPassword;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;
import com.sdk.CameraSdk;

public class SmConfigCamera extends ReactContextBaseJavaModule implements OnFunDeviceWiFiConfigListener, OnFunDeviceOptListener {

    /**
     * Static, so every instance shares it and each new construction replaces it.
     */
    private static ReactApplicationContext reactContext;
    private static final String TAG = "DEBUG123";
    private CameraSdk cameraSdk = new CameraSdk();
    /**
     * Empty until startConfig stores the camera password passed from JS.
     */
    private String passCamera = "";

    public SmConfigCamera(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        return "SmConfigCamera";
    }
    @ReactMethod
    public void onRegisterEverConfig(){
        Log.d(TAG, "onRegisterEverConfig: ");
        FunSupport.getInstance().registerOnFunDeviceWiFiConfigListener(this);
    }
    @ReactMethod
    public void removeOnFunDeviceWiFiConfigListener(){
        Log.d(TAG, "Running removeOnFunDeviceWiFiConfigListener: ");
        FunSupport.getInstance().removeOnFunDeviceWiFiConfigListener(this);
    }
    /**
     * Emits through RCTDeviceEventEmitter, so JS receives it with DeviceEventEmitter listeners
     * under eventName.
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
    /**
     * JS passes the Wi-Fi password first and the SSID second, but startSmartConfig takes the SSID
     * before the password.
     */
    @ReactMethod
    public void startConfig(String password, String ssidWifi , String passCamera) {
        // cau hinh wifi cho thiet bi
        this.passCamera = passCamera;
        cameraSdk.startSmartConfig(reactContext , ssidWifi ,password);
    }

    @ReactMethod
    public void stopSmartConfig() {
        Log.d(TAG,"stopSmartConfig: ");
        cameraSdk.stopSmartConfig();
    }

    @Override
    public void onDeviceWiFiConfigSetted(FunDevice funDevice) {
        WritableMap params = Arguments.createMap();
        if (funDevice != null){
            // The device type index is copied into devTypeRN before serialization, so JS gets it
            // as a plain number.
            funDevice.devTypeRN = funDevice.devType.getDevIndex();
            params.putString("funDevice" , new Gson().toJson(funDevice));
        }else
            params.putString("funDevice" ,new Gson().toJson(null));
        Log.d(TAG, "onRegisterEverConfig:registerOnFunDeviceWiFiConfigListener "+funDevice);
        if (funDevice != null) {
            Toast.makeText(reactContext, "Config  " + funDevice.getDevSn(), Toast.LENGTH_SHORT).show();
        }
        // gui du lieu ve React Native
        sendEvent(reactContext, "registerOnFunDeviceWiFiConfigListener" , params);
    }


    private void changerPasswordCamera(FunDevice funDeviceAdd){
        // Change password of camera
        ModifyPassword password = new ModifyPassword();
        password.PassWord = "";
        password.NewPassWord = passCamera;
        Log.d(TAG, "changerPasswordCamera: ");
        FunSupport.getInstance().requestDeviceSetConfig(funDeviceAdd, password);
    }

    // =============================================OnFunDeviceOptListener=============================================
    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer integer) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] h264_dvr_file_datas) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer integer) {
        Log.d(TAG, "onDeviceGetConfigFailed: " );
    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String s, int i) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer integer) {

    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String s, Integer integer) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String s) {

    }

    /**
     * Only a failure whose config name is "ModifyPassword" shows a toast; other failures are only
     * logged. s must be non-null.
     */
    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String s, Integer integer) {
        Log.d(TAG, "onDeviceSetConfigFailed: "+s+" - "+integer);
        if (s.equals("ModifyPassword")){
            Toast.makeText(reactContext, "SET fail", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String s) {

    }
}
