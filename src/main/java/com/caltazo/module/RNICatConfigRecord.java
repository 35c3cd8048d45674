/*
 * Reads and changes the "Record" config of a camera for React Native, mainly its packet length.
 * getRecordConfig remembers the device and requests the config for its current channel; the
 * get-success callback then sends the packet length as JSON. After setRecordAnyMinute writes a new
 * length, the set-success callback emits "true" and requests the config again, so JS also receives
 * the updated length. The listener is registered in the constructor and removed in invalidate.
 */
package com.caltazo.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.caltazo.Common.FunctionCommon;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnFunDeviceOptListener;
import com.evneBex.funsdk.support.config.RecordParam;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;

import org.json.JSONObject;

public class RNICatConfigRecord extends ReactContextBaseJavaModule implements OnFunDeviceOptListener {

    private static final String TAG = "DEBUG123";

    /**
     * Device of the last successful getRecordConfig; the setters read its cached Record config.
     */
    FunDevice mFunDevice = null;

    private ReactApplicationContext reactContext;

    public RNICatConfigRecord(ReactApplicationContext reactContext) {
        super();
        this.reactContext = reactContext;
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
    }

    @Override
    public String getName() {
        return "RNICatConfigRecord";
    }

    @Override
    public void invalidate() {
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        super.invalidate();
    }

    @ReactMethod
    public void getRecordConfig(String deviceId) {
        // An unknown serial returns without any event and leaves mFunDevice unchanged.
        FunDevice funDevice = FunSupport.getInstance().findDeviceBySn(deviceId);
        if (funDevice == null)
            return;
        mFunDevice = funDevice;
        FunSupport.getInstance().requestDeviceConfig(funDevice, "Record", funDevice.CurrChannel);
    }

    /**
     * Fixed form of setRecordAnyMinute with a packet length of 5; like it, it needs mFunDevice
     * set.
     */
    private void setRecordTowMinute(){
        RecordParam mRecordParam = (RecordParam)mFunDevice.getConfig("Record");
        if(mRecordParam != null){
            mRecordParam.setPacketLength(5);
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, mRecordParam);
        }
    }

    // 从人为控制视频录制时长
    @ReactMethod
    private void setRecordAnyMinute(int minute){
        // Needs a prior getRecordConfig, because mFunDevice is read without a null check; a
        // missing cached config skips the write. The value goes to setPacketLength unchanged, so 3
        // writes a packet length of 3.
        RecordParam mRecordParam = (RecordParam)mFunDevice.getConfig("Record");
        if(mRecordParam != null){
            mRecordParam.setPacketLength(minute);
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, mRecordParam);
        }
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
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {
        // Compares the device by reference, so only the reply for the device last chosen in
        // getRecordConfig is reported, as {"packetLength": n}; JSON errors are only printed.
        if(configName.equals("Record") && funDevice == mFunDevice){
            RecordParam mRecordParam = (RecordParam)mFunDevice.getConfig("Record");
            if(mRecordParam != null){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("packetLength", mRecordParam.getPacketLength());
                    FunctionCommon.sendEvent(this.reactContext, "onDeviceGetConfigRecordParamSuccess", jsonObject.toString() );
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
        // Emits "true" and then reads the config back, so its get callback reports the stored
        // length: setRecordAnyMinute(3) leads to "true" and then {"packetLength": 3} if the device
        // keeps that value. No device check is made here.
        if(configName.equals("Record")){
            FunctionCommon.sendEvent(this.reactContext, "onDeviceSetConfigRecordParamSuccess", "true" );
            FunSupport.getInstance().requestDeviceConfig(funDevice, "Record", funDevice.CurrChannel);
        }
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
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }
}
