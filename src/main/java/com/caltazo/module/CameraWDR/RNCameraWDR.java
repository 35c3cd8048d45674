/*
 * Lets React Native read and switch a camera's automatic gain setting in the Camera.ParamEx
 * config, exposed under WDR names. initFunction finds the device by serial, registers for SDK
 * callbacks and fetches the config on the device's current channel. Each successful fetch sends
 * the whole config to JS as Gson JSON. setWDR edits the config held on the device and sends it
 * back, and a successful set re-fetches only while registerEvent has set isRunning.
 */
package com.caltazo.module.CameraWDR;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.caltazo.Common.FunctionCommon;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnFunDeviceOptListener;
import com.evneBex.funsdk.support.config.CameraParamEx;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;

public class RNCameraWDR extends ReactContextBaseJavaModule implements OnFunDeviceOptListener {

    private String TAG = "DEBUG123";
    private ReactApplicationContext reactContext;
    private FunDevice funDevice;
    /**
     * Gates the re-fetch after a set. For example, after only initFunction it stays false, so a
     * set succeeds without a fresh event reaching JS.
     */
    private boolean isRunning = false;

    public RNCameraWDR(ReactApplicationContext reactContext) {
        super();
        this.reactContext = reactContext;
    }

    @ReactMethod
    private void initFunction(String sn){
        funDevice = FunSupport.getInstance().findDeviceBySn(sn);
        FunSupport.getInstance().registerOnFunDeviceOptListener(RNCameraWDR.this);
        sendConfigJson();
    }

    @ReactMethod
    private void registerEvent(){
        // isRunning is switched on together with listener registration and off together with
        // removal, so re-fetches happen only while JS listens.
        isRunning = true;
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
    }

    @ReactMethod
    private void unRegisterEvent(){
        isRunning = false;
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
    }

    private void sendConfigJson(){
        // Requires initFunction to have set funDevice; the request targets the device's
        // CurrChannel.
        FunSupport.getInstance().requestDeviceConfig(funDevice, "Camera.ParamEx" ,funDevice.CurrChannel);
    }

    @ReactMethod
    private void setWDR(int wdr_value){
        // Only 1 turns the feature on; for example, 0 or 2 both set AutoGain to 0.
        boolean wdr =  (wdr_value == 1);

        // Works on the config the device object holds; if it holds none, the method returns
        // without sending.
        CameraParamEx info = (CameraParamEx) funDevice.getConfig("Camera.ParamEx");
        if (info == null) {
            return;
        }
        if (wdr) {
            info.broadTrends.AutoGain = 1;
        }else{
            info.broadTrends.AutoGain = 0;
        }
        // Gain is reset to 50 on every call, whatever value the fetch returned.
        info.broadTrends.Gain = 50;

        FunSupport.getInstance().requestDeviceSetConfig(funDevice, info);
    }

    @Override
    public String getName() {
        return "RNCameraWDR";
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {
        if(configName.equals("Camera.ParamEx")){
            CameraParamEx info = (CameraParamEx) funDevice.getConfig("Camera.ParamEx");
            Log.d(TAG, "onDeviceGetConfigSuccess11: " + new Gson().toJson(info));
            // JS gets the whole CameraParamEx, not just the gain fields, and must pick AutoGain
            // out itself.
            FunctionCommon.sendEvent(reactContext, "RNCameraWDRonDeviceGetConfigSuccess",
                    new Gson().toJson(info));
        }
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
        if(configName.equals("Camera.ParamEx") && isRunning){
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
