/*
 * A React Native module that fetches a device's Wi-Fi config through the raw FunSDK message
 * interface and forwards it to JavaScript. registerEvent obtains the handle that sendConfigJson
 * passes to the SDK, so it must run before initFunction. Replies arrive in OnFunSDKResult, which
 * serializes the device's Wi-Fi bean with Gson and emits onDeviceGetConfigSuccess. unRegisterEvent
 * releases the handle.
 */
package com.caltazo.module.NetWorkWiFi;

import android.os.Message;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.caltazo.Common.FunctionCommon;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.models.FunDevice;

public class RNNetWorkWiFiBean extends ReactContextBaseJavaModule implements IFunSDKResult {
    private String TAG = "DEBUG123";

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        Log.d(TAG, "OnFunSDKResult11: " + msgContent);
        Log.d(TAG, "OnFunSDKResult11: " + msg);

        // A negative arg1 is treated as a failed reply: it is logged and no event is sent.
        if ( msg.arg1 < 0) {
            Log.d(TAG, "OnFunSDKResult: set_config_f");
            return 0;
        }

        switch (msg.what) {
            case 5131:
            case 5128:

                // Both message codes take the same path. The reply must pass the shared validity
                // check and must name this config before the bean is read.
                if (FunctionCommon.checkValidDataResponse(funDevice, msgContent) > 0
                    && msgContent.str.equals(ICatNetWorkWiFiBean.CONFIG_NAME)
                ) {
                    ICatNetWorkWiFiBean wifiInfo = (ICatNetWorkWiFiBean) funDevice.getConfig(ICatNetWorkWiFiBean.CONFIG_NAME);
                    Log.d(TAG, "OnFunSDKResult: RNICatWifiRouteInfo " + (wifiInfo != null));
                    // Gson writes the bean's fields under their Java names and skips null ones.
                    // Unparsed fields such as GateWay are therefore absent, while KeyType appears
                    // as 0, and a null bean is sent as the text null.
                    FunctionCommon.sendEvent(reactContext,"onDeviceGetConfigSuccess",new Gson().toJson(wifiInfo));
                }
                break;
        }
        return 0;
    }

    private ReactApplicationContext reactContext;

    public RNNetWorkWiFiBean(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    private FunDevice funDevice;

    /**
     * Stays 0 until registerEvent runs.
     */
    private int mHander;


    @ReactMethod
    private void initFunction(String devId) {
        this.funDevice = FunSupport.getInstance().findDeviceBySn(devId);
        sendConfigJson();
    }

    private void sendConfigJson() {
        FunSDK.DevGetConfigByJson(
                mHander,
                funDevice.getDevSn(),
                ICatNetWorkWiFiBean.CONFIG_NAME,
                1024, -1, 5000, 0);
    }

    @ReactMethod
    private void registerEvent() {

        this.mHander = FunSDK.RegUser(this);

    }

    @ReactMethod
    private void unRegisterEvent() {

        FunSDK.UnRegUser(this.mHander);
    }

    @Override
    public String getName() {
        return "RNNetWorkWiFiBean";
    }
}
