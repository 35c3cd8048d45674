/*
 * A React Native module that reads and sets a device's language. initFunction looks up the device
 * by serial, registers this module as a FunSupport listener and requests the language config. The
 * get-success callback forwards the value to JavaScript as an onListenerLanguage event.
 * setLanguageVN writes a new value, and a successful write triggers a fresh read, so JavaScript
 * learns the result through that same event.
 */
package com.caltazo.module.LanguageICat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.caltazo.Common.FunctionCommon;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnFunDeviceOptListener;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;

import org.json.JSONException;
import org.json.JSONObject;

public class RNLanguageICat extends ReactContextBaseJavaModule implements OnFunDeviceOptListener {
    private String TAG = "DEBUG123";

    private ReactApplicationContext reactContext;

    public RNLanguageICat(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    private FunDevice funDevice;

    /**
     * Must run before setLanguageVN, because that method uses the funDevice stored here.
     */
    @ReactMethod
    private void initFunction(String devId){
        this.funDevice = FunSupport.getInstance().findDeviceBySn(devId);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        sendConfigJson();
    }


    @ReactMethod
    private void setLanguageVN(){
        // Reuses the config object the device holds under this name, changes only the language
        // value and sends the object back.
        LanguageICatInfo languageInfo = (LanguageICatInfo) this.funDevice.getConfig(LanguageICatInfo.CONFIG_NAME);
        languageInfo.setLanguageVal("Vietnamese");
        FunSupport.getInstance().requestDeviceSetConfig(this.funDevice,languageInfo);
    }

    private void sendConfigJson(){
        FunSupport.getInstance().requestDeviceConfig(this.funDevice, LanguageICatInfo.CONFIG_NAME);
    }


    /**
     * The remaining listener callbacks do nothing, so failures in getting or setting the config
     * produce no event.
     */
    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] h264_dvr_file_data) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer integer) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String s, int i) {
        // Results for other config names are ignored here.
        if (s.equals(LanguageICatInfo.CONFIG_NAME)) {
            LanguageICatInfo languageInfo = (LanguageICatInfo) funDevice.getConfig(LanguageICatInfo.CONFIG_NAME);
            JSONObject jsonObject = new JSONObject();
            // Emits a payload such as {"language":"Vietnamese"}. If building the JSON fails, a
            // fixed payload with "__" is sent instead, so JavaScript still gets an event.
            try {
                jsonObject.put("language", languageInfo.getLanguageVal());
                FunctionCommon.sendEvent(reactContext,"onListenerLanguage",jsonObject.toString());
            } catch (JSONException e) {
                FunctionCommon.sendEvent(reactContext,"onListenerLanguage","{\"language\" : \"__\"}");
            }
        }
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer integer) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String s) {
        if (s.equals(LanguageICatInfo.CONFIG_NAME)) {
            // Re-reads the config after a successful write, so the new value reaches JavaScript
            // through onDeviceGetConfigSuccess.
            sendConfigJson();
        }
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String s, Integer integer) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String s) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String s, Integer integer) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer integer) {

    }

    @Override
    public String getName() {
        return "RNLanguageICat";
    }
}
