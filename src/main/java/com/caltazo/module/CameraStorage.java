/*
 * Exposes a React Native native module for a camera's storage: it fetches the StorageInfo config,
 * turns partition sizes into numbers and can request a clear of a partition. requestDeviceConfig
 * registers this module as the FunSupport listener and asks for StorageInfo afresh. The reply
 * arrives in onDeviceGetConfigSuccess, which emits onDeviceGetConfigSuccess with RNStorageProps as
 * JSON. A successful set of StorageInfo or OPStorageManager triggers the same fetch again, and
 * removeListenerDeviceConfig stops these callbacks.
 */
package com.caltazo.module;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnFunDeviceOptListener;
import com.evneBex.funsdk.support.config.OPStorageManager;
import com.evneBex.funsdk.support.config.StorageInfo;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.funsdk.support.utils.MyUtils;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;

public class CameraStorage extends ReactContextBaseJavaModule implements OnFunDeviceOptListener {
    private ReactApplicationContext reactContext = null;
    /**
     * Holds the last storage operation built by requestFormatPartition; each call makes a new one.
     */
    private OPStorageManager mOPStorageManager;

    public CameraStorage(ReactApplicationContext reactContext) {
        super();
        this.reactContext = reactContext;
    }

    private static final String TAG = "DEBUG123";


    /**
     * Config names this module works with; only index 0, StorageInfo, is read in this class.
     */
    private final String[] DEV_CONFIGS = {
            "StorageInfo",
            "General.General"
    };


    /**
     * Builds a Clear action of type Data for the first partition, with that partition's
     * LogicSerialNo and PartNo 0, and returns whether FunSupport accepted the request. The return
     * inside the loop means later partitions are not reached. It returns false when the device or
     * StorageInfo is missing, or when there are no partitions.
     */
    @ReactMethod
    private boolean requestFormatPartition(String sn) {
        FunDevice mFunDevice = FunSupport.getInstance().findDeviceBySn(sn);
        if (mFunDevice == null) return false;
        StorageInfo storageInfo = (StorageInfo) mFunDevice.getConfig("StorageInfo");
        if (storageInfo == null) return false;

        for (int i = 0; i < storageInfo.Partitions.size(); i++) {
            if (storageInfo != null) {
                mOPStorageManager  = new OPStorageManager();
                mOPStorageManager.setAction("Clear");
                mOPStorageManager.setSerialNo(storageInfo.Partitions.get(i).LogicSerialNo);
                mOPStorageManager.setType("Data");
                mOPStorageManager.setPartNo(i);
                return FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, mOPStorageManager);
            }
        }
        return false;

    }

    /**
     * Passes the held StorageInfo as JSON to the callback, after rewriting each partition's
     * RemainSpace and TotalSpace on the config object itself from hex to a decimal string with
     * MyUtils.getIntFromHex. Gson turns null into the text null, which is what is sent for an
     * unknown device or missing StorageInfo.
     */
    @ReactMethod
    private void getStorageInfo(String sn, Callback func) {
        FunDevice mFunDevice = FunSupport.getInstance().findDeviceBySn(sn);
        if (mFunDevice == null) {
            func.invoke(new Gson().toJson(null));
            return;
        }
        StorageInfo storageInfo = (StorageInfo) mFunDevice.getConfig("StorageInfo");
        if (storageInfo != null) {
            for (int i = 0; i < storageInfo.Partitions.size(); i++) {
                storageInfo.Partitions.get(i).RemainSpace = String.valueOf(MyUtils.getIntFromHex(storageInfo.Partitions.get(i).RemainSpace));
                storageInfo.Partitions.get(i).TotalSpace = String.valueOf(MyUtils.getIntFromHex(storageInfo.Partitions.get(i).TotalSpace));
            }
        }
        func.invoke(new Gson().toJson(storageInfo));
    }

    /**
     * Registers before requesting so the StorageInfo reply reaches onDeviceGetConfigSuccess; an
     * unknown sn still registers but sends no request.
     */
    @ReactMethod
    private void requestDeviceConfig(String sn) {
        FunDevice mFunDevice = FunSupport.getInstance().findDeviceBySn(sn);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        tryGetStorageConfig(mFunDevice);
    }
    @ReactMethod
    private void removeListenerDeviceConfig() {
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
    }

    @ReactMethod
    private void getNameWifiConnect(String sn, Callback callback) {

    }

    /**
     * Marks the held StorageInfo invalid and then requests it from the device; it does nothing for
     * a null device.
     */
    private void tryGetStorageConfig(FunDevice mFunDevice) {
        if (mFunDevice != null) {
            mFunDevice.invalidConfig(DEV_CONFIGS[0]);
            FunSupport.getInstance().requestDeviceConfig(mFunDevice, DEV_CONFIGS[0]);
        }
    }


    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           String params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Only StorageInfo replies are handled. JS receives the RNStorageProps JSON, which keeps its
     * defaults when the device is null, when no physical disk is reported or when there is only
     * one partition.
     */
    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int flag) {
        if (configName.equals(DEV_CONFIGS[0])) {
            final WritableMap event = Arguments.createMap();
            if (funDevice != null) {
                try {
                    event.putString("funDevice", new Gson().toJson(funDevice));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                event.putString("funDevice", new Gson().toJson(null));
            }
            RNStorageProps storageProps = new RNStorageProps();
        if (funDevice == null) {
            sendEvent(reactContext, "onDeviceGetConfigSuccess", new Gson().toJson(storageProps));
            return;
        }
            StorageInfo storageInfo = (StorageInfo) funDevice.getConfig("StorageInfo");
            if (storageInfo != null && storageInfo.PlysicalNo > 0) {

                // At least two partitions are needed: partition 0 is counted as video space,
                // partition 1 as image space, and the total is their sum. For example, totals of
                // 100 and 20 after hex conversion give TotalStorage 120, VideoTotalStorage 100 and
                // ImgTotalStorage 20.
                if(storageInfo.Partitions.size() > 1) {
                    for (int i = 0; i < storageInfo.Partitions.size(); i++) {
                        storageInfo.Partitions.get(i).RemainSpace = String.valueOf(MyUtils.getIntFromHex(storageInfo.Partitions.get(i).RemainSpace));
                        storageInfo.Partitions.get(i).TotalSpace = String.valueOf(MyUtils.getIntFromHex(storageInfo.Partitions.get(i).TotalSpace));
                    }

                    storageProps.setTotalStorage(Integer.parseInt(storageInfo.Partitions.get(0).TotalSpace) + Integer.parseInt(storageInfo.Partitions.get(1).TotalSpace));
                    storageProps.setVideoTotalStorage(Integer.parseInt(storageInfo.Partitions.get(0).TotalSpace));
                    storageProps.setVideoFreeStorage(Integer.parseInt(storageInfo.Partitions.get(0).RemainSpace));
                    storageProps.setImgTotalStorage(Integer.parseInt(storageInfo.Partitions.get(1).TotalSpace));
                    storageProps.setImgFreeStorage(Integer.parseInt(storageInfo.Partitions.get(1).RemainSpace));
                }

            }
            sendEvent(reactContext, "onDeviceGetConfigSuccess", new Gson().toJson(storageProps));
            return;


        }
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {

        // After StorageInfo is set or a partition is formatted (OPStorageManager), JS is told the
        // config name and storage is requested again to refresh the sizes.
        if (configName.equals(DEV_CONFIGS[0]) || configName.equals("OPStorageManager")) {

                final WritableMap event = Arguments.createMap();
                event.putString("configName", configName);
                sendEvent(reactContext, "onDeviceSetConfigSuccess", event);

                tryGetStorageConfig(funDevice);

        }

    }



    /**
     * JS reaches this module under this name.
     */
    @Override
    public String getName() {
        return "CameraStorage";
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

        Log.d(TAG, "onDeviceLoginSuccess: ");
    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer msgId) {
        Log.d(TAG, "onDeviceLoginFailed: ");
    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer msgId) {

    }


    /**
     * Get and set failures are ignored, so JS gets no event when a storage request fails.
     */
    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer msgId) {

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer msgId) {

    }


    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String configName) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String configName, Integer msgId) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] files) {

    }
}
