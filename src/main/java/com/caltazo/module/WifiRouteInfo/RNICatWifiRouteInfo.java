/*
 * Bridges a React Native screen to a device config request through FunSDK and reports the parsed
 * result back to JavaScript as an event. JavaScript is expected to call registerEvent first so
 * that mHander holds a live handle, then initFunction with a serial number. The request goes out
 * at once, and the reply arrives later in OnFunSDKResult. That callback parses the JSON into a
 * WifiRouteInfo stored on the FunDevice, then sends it, re-serialized with Gson, as
 * "onDeviceGetConfigSuccess". unRegisterEvent releases the handle.
 */
package com.caltazo.module.WifiRouteInfo;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.basic.G;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.caltazo.Common.FunctionCommon;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.evneBex.funsdk.support.FunLog;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.config.BaseConfig;
import com.evneBex.funsdk.support.models.FunDevice;

public class RNICatWifiRouteInfo extends ReactContextBaseJavaModule implements IFunSDKResult {
    private String TAG = "DEBUG123";
    private ReactApplicationContext reactContext;
    /**
     * Handle returned by FunSDK.RegUser and passed as the first argument of DevCmdGeneral, so a
     * request sent before registerEvent runs carries the field's default of 0.
     */
    private int mHander;
    /**
     * Device chosen by initFunction. Replies are matched against it by reference, so results for
     * other devices are ignored.
     */
    private FunDevice funDevice;

    public RNICatWifiRouteInfo(ReactApplicationContext reactContext){
        this.reactContext = reactContext;
    }

    /**
     * Looks the device up by serial and sends the request immediately. If no device matches,
     * funDevice becomes null and sendConfigJson shows a toast instead of sending.
     */
    @ReactMethod
    private void initFunction(String devSn) {
        funDevice = FunSupport.getInstance().findDeviceBySn(devSn);
        sendConfigJson();
    }

    @ReactMethod
    private void registerEvent() {
        mHander = FunSDK.RegUser(this);
    }

    @ReactMethod
    private void unRegisterEvent() {
        FunSDK.UnRegUser(mHander);
    }

    private void sendConfigJson() {
        if(funDevice == null) {
            Toast.makeText(reactContext, "send json config device error", Toast.LENGTH_SHORT).show();
            return;
        }
        // The last argument is the device id. OnFunSDKResult accepts a reply only when
        // msgContent.seq resolves back to this same FunDevice object.
        FunSDK.DevCmdGeneral(mHander, funDevice.getDevSn(), WifiRouteInfo.CONFIG_ID, WifiRouteInfo.CONFIG_NAME, 1024, 10000, null, funDevice.CurrChannel, funDevice.getId());
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        switch (msg.what) {
            // config data received from the device
            case 5128:
            case 5131: {
                if (FunSupport.getInstance().findDeviceById(msgContent.seq) == funDevice) {
                    String json = null;
                    if (msgContent.pData != null) {
                        json = G.ToString(msgContent.pData);
                        FunLog.i(TAG, "EUIMSG.DEV_GET_JSON --> json: " + json);
                        FunLog.i(TAG, "configName = " + msgContent.str);
                        // Leaving with break here skips the event, so JavaScript hears nothing
                        // when the payload cannot be read or its parse fails.
                        if (json == null) {
                            Log.d(TAG, "OnFunSDKResult: Can not get json !!");
                            break;
                        }
                        try {
                            BaseConfig config = funDevice.checkConfig(msgContent.str);
                            if (config.onParse(json)) {
                                funDevice.setConfig(config);
                            }
                            else {
                                Log.d(TAG, "OnFunSDKResult: Can not get json !!");
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The event also fires when pData was null; in that case the previously stored
                    // config for this name is what gets sent.
                    if (msgContent.str.equals(WifiRouteInfo.CONFIG_NAME)) {
                        WifiRouteInfo config = (WifiRouteInfo) funDevice.getConfig(WifiRouteInfo.CONFIG_NAME);
                        Log.d(TAG, "OnFunSDKResult: RNICatWifiRouteInfo " + new Gson().toJson(config));

                        FunctionCommon.sendEvent(reactContext, "onDeviceGetConfigSuccess", new Gson().toJson(config));
                    }
                }
                break;
            }

            // config setting confirmed
            case 5129: {
                Log.d(TAG, "OnFunSDKResult: Setting Success !!");
                break;
            }
            default:
                break;
        }
        // Returns 0 for every message, whether handled or not.
        return 0;
    }

    @Override
    public String getName() {
        return "RNICatWifiRouteInfo";
    }
}
