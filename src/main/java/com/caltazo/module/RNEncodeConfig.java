/*
 * Reads and writes a camera's "Simplify.Encode" settings for React Native and reports whether they
 * match a full-rate preset. getConfig remembers the device in mFunDevice and requests the config;
 * isFullRate edits the cached config and sends it back. Both the read and the write success
 * callbacks go through handlerConfig, so JS receives onEncodeConfigSimplifyEncode after either.
 * The listener registration lasts from construction until invalidate.
 */
package com.caltazo.module;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.caltazo.Common.FunctionCommon;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnFunDeviceOptListener;
import com.evneBex.funsdk.support.config.SimplifyEncode;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;

public class RNEncodeConfig extends ReactContextBaseJavaModule implements OnFunDeviceOptListener {

    private static final String TAG = "DEBUG123";

    /**
     * Device from the last successful getConfig; isFullRate does nothing until it is set.
     */
    FunDevice mFunDevice = null;

    private ReactApplicationContext reactContext;

    public RNEncodeConfig(ReactApplicationContext reactContext) {
        super();
        this.reactContext = reactContext;
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
    }

    @Override
    public String getName() {
        return "RNEncodeConfig";
    }

    @Override
    public void invalidate() {
        // Pairs with the registration in the constructor, so callbacks stop once the module is
        // invalidated.
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        super.invalidate();
    }


    @ReactMethod
    public void getConfig(String deviceId) {
        // An unknown serial returns without any event and leaves mFunDevice unchanged.
        FunDevice funDevice = FunSupport.getInstance().findDeviceBySn(deviceId);
        if (funDevice == null)
            return;
        mFunDevice = funDevice;
        Log.d(TAG, "getConfig: RNEncodeConfig");
        FunSupport.getInstance().requestDeviceConfig(funDevice, "Simplify.Encode");
    }

    /**
     * Works on the config cached by an earlier getConfig, so it does nothing if that read has not
     * completed. 1 selects 25 fps at quality 6 and any other value 12 fps at quality 3; resolution
     * is "3M" in both.
     */
    @ReactMethod
    public void isFullRate(int isFullRate) {
        if (mFunDevice == null)
            return;
        SimplifyEncode mEncodeConfig = (SimplifyEncode) mFunDevice.getConfig("Simplify.Encode");
        if (mEncodeConfig == null)
            return;

        if(isFullRate == 1) {
            mEncodeConfig.mainFormat.video.FPS = 25;
            mEncodeConfig.mainFormat.video.Resolution = "3M";
            mEncodeConfig.mainFormat.video.Quality = 6;
        }else {
            mEncodeConfig.mainFormat.video.FPS = 12;
            mEncodeConfig.mainFormat.video.Resolution = "3M";
            mEncodeConfig.mainFormat.video.Quality = 3;
        }

        FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, mEncodeConfig);
    }

    /**
     * Reports "true" only for FPS 25 with Quality 6, the values isFullRate(1) writes, and does not
     * check resolution; for example FPS 25 with Quality 3 gives "false".
     */
    public void handlerDataResponse(SimplifyEncode config) {
        if (config.mainFormat.video.FPS == 25 && config.mainFormat.video.Quality == 6){
            FunctionCommon.sendEvent(this.reactContext, "onEncodeConfigSimplifyEncode", "true" );
        } else {
            FunctionCommon.sendEvent(this.reactContext, "onEncodeConfigSimplifyEncode", "false" );
        }
    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {
        handlerConfig(funDevice, configName);
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {

    }

    /**
     * Matches on the config name only, not on mFunDevice, so a Simplify.Encode reply for any
     * device triggers the event.
     */
    private void handlerConfig(FunDevice funDevice, String configName){
        if(configName.equals("Simplify.Encode")){
            SimplifyEncode data = (SimplifyEncode)funDevice.getConfig("Simplify.Encode");
            handlerDataResponse(data);
        }
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
        handlerConfig(funDevice, configName);
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String optName) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String optName, Integer errCode) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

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
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }
}
