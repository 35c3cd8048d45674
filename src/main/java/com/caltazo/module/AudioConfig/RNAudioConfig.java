/*
 * Lets React Native read and set a device's speaker volume through the fVideo.Volume config.
 * initFunction must run first: it finds the device by serial number, registers this module for SDK
 * device callbacks and requests the config. Each successful fetch emits getAudioOutputConfigResult
 * to JS. Each successful set triggers a fresh fetch, so JS sees the value the device stored.
 */
package com.caltazo.module.AudioConfig;

import android.util.Log;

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

public class RNAudioConfig extends ReactContextBaseJavaModule implements OnFunDeviceOptListener {

    private String TAG = "DEBUG123";
    private int mHander;
    private ReactApplicationContext reactContext;
    /**
     * Set by initFunction. It stays null until then, or when no device has that serial, and in
     * that case the volume setter returns without doing anything.
     */
    private FunDevice funDevice;

    public RNAudioConfig(ReactApplicationContext reactContext) {
        super();
        this.reactContext = reactContext;
    }

    @ReactMethod
    private void initFunction(String sn){
        funDevice = FunSupport.getInstance().findDeviceBySn(sn);
        Log.d(TAG, "initFunction: " + (funDevice == null));
        FunSupport.getInstance().registerOnFunDeviceOptListener(RNAudioConfig.this);
        sendConfigJson();
    }

    @ReactMethod
    private void audioOutputConfigSetVolume(final int vol){
        if(funDevice == null){
            return;
        }
        // A null here means the device object holds no copy of this config, and the set is skipped
        // without any event.
        AudioICatInfo info = (AudioICatInfo) funDevice.getConfig(AudioICatInfo.CONFIG_NAME);
        if(info == null){
            return;
        }
        // Both channels get the same value, which is why reading back the right volume alone is
        // enough.
        info.setLeftVolume(vol);
        info.setRightVolume(vol);
        Log.d(TAG, "vol audioOutputConfigSetVolume: " + vol);
        FunSupport.getInstance().requestDeviceSetConfig(funDevice, info);
    }


    private void sendConfigJson(){
        FunSupport.getInstance().requestDeviceConfig(funDevice, AudioICatInfo.CONFIG_NAME);
    }

    @Override
    public String getName() {
        return "RNAudioConfig";
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {
        // The literal equals AudioICatInfo.CONFIG_NAME. Only the config name is checked, and the
        // device comes from the callback argument, which shadows the field.
        if(configName.equals("fVideo.Volume")){
            AudioICatInfo info = (AudioICatInfo) funDevice.getConfig(AudioICatInfo.CONFIG_NAME);
            JSONObject obj = new JSONObject();
            try {
                // For example, a stored right volume of 70 reaches JS as {"volume":70}.
                obj.put("volume", info.getRightVolume());
                FunctionCommon.sendEvent(reactContext, "getAudioOutputConfigResult", obj.toString());
            } catch (JSONException e) {
                // If building the JSON fails, JS still gets an event, reporting volume 0.
                FunctionCommon.sendEvent(reactContext, "getAudioOutputConfigResult", "{\"volume\" : 0}");
            }
        }
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
        if(configName.equals(AudioICatInfo.CONFIG_NAME)){
            // Re-fetches after a set so JS receives the device's new value through the get event.
            sendConfigJson();
        }
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String operateType) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String operateType, Integer errCode) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] files) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }
}
