/*
 * Exposes EncryptUtils to React Native as the module "RNRSApiEncryptManager". Each bridge method
 * runs one helper and packs the result into a JSON string for the success callback. On an
 * exception it sends code 400 with the message to the error callback.
 */
package com.caltazo.module.rs;

import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.rs.network.rs.base.BaseRequestBean;
import com.rs.network.rs.bean.DevicePasswordBean;

import java.util.Arrays;

import org.json.JSONObject;

public class RNRSApiEncryptManager extends ReactContextBaseJavaModule {
    private ReactApplicationContext reactContext;
    private String TAG = "DEBUG123SDK";
    @Override
    public String getName() {
        return "RNRSApiEncryptManager";
    }

    public RNRSApiEncryptManager(ReactApplicationContext context) {
        this.reactContext = context;
    }

    @ReactMethod
    private void encryptPassword(String password, String peerKey, Callback callback, Callback errCallback) {
        try {
            // The sequence number is fixed at 0 here; the result is wrapped in request beans and
            // then read straight back out to build the reply.
            BaseXPublicEnc baseEncPassword = EncryptUtils.encryptByBaseXPublic(peerKey, password, 0);
            final DevicePasswordBean devicePasswordBean = new DevicePasswordBean();
            devicePasswordBean.setPassword(password);
            devicePasswordBean.setBaseEncPassword(baseEncPassword);
            BaseRequestBean baseRequestBean = new BaseRequestBean<>();
            baseRequestBean.setData(devicePasswordBean);
            Log.d(TAG, "encryptPassword");
            Object res;
            JSONObject jsonObject = new JSONObject();
            // The reply carries the ciphertext and this side's ephemeral public key, both with the
            // "0" prefix; the plain password is not in it.
            jsonObject.put("cipher", ((DevicePasswordBean)baseRequestBean.getData()).getBaseEncPassword().getCipher());
            jsonObject.put("peerKey", ((DevicePasswordBean)baseRequestBean.getData()).getBaseEncPassword().getPeerKey());
            res = jsonObject.toString();
            callback.invoke(res);
        } catch (Exception e) {
            Object res;
            e.printStackTrace();
            res = 400;
            errCallback.invoke(res, e.getMessage());
        }
    }

    @ReactMethod
    private void encryptWifi(String wifiPsw, String usersPsw, String peerKey, Callback callback, Callback errCallback) {
        try {
            // 使用批量加密，一次性加密多个密码
            java.util.List<String> passwordList = Arrays.asList(wifiPsw, usersPsw);
            BaseXPublicEnc baseXPublicEnc = EncryptUtils.encryptByBaseXPublic(peerKey, passwordList, 0);

            Log.d(TAG, "encryptWifi");
            String wifiEnc = baseXPublicEnc.getCipherList().get(0);
            String userEnc = baseXPublicEnc.getCipherList().get(1);
            String ownKeyEnc = baseXPublicEnc.getPeerKey();
            // Always 0, passed through from the call above.
            int seq = baseXPublicEnc.getSeq();


            Object res;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("wifiPswCipher", wifiEnc);
            jsonObject.put("usersPswCipher", userEnc);
            jsonObject.put("peerKey", ownKeyEnc);
            jsonObject.put("encryptSeq", seq);
            res = jsonObject.toString();
            callback.invoke(res);
        } catch (Exception e) {
            Object res;
            e.printStackTrace();
            res = 400;
            errCallback.invoke(res, e.getMessage());
        }
    }

    @ReactMethod
    private void getPBKDF2Password(String password, String saltStr, int iterationCount, Callback callback, Callback errCallback){
        try {
            // The helper catches its own exceptions and returns null, so a failed derivation
            // reaches the success callback as null rather than going to errCallback.
            String res = EncryptUtils.getPBKDF2Password(password, saltStr, iterationCount);
            callback.invoke(res);
        } catch (Exception e) {
            Object res;
            e.printStackTrace();
            res = 400;
            errCallback.invoke(res, e.getMessage());
        }
    }
}
