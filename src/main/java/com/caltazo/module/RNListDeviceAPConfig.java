/*
 * Lists devices reachable in access-point mode and pushes a chosen Wi-Fi network to one of them,
 * sending the results to React Native as JSON events. initFunction must run first: it switches
 * FunSupport to AP login, registers this module as a listener, obtains two SDK handle ids and
 * requests the AP device list. Results come back asynchronously: onAPDeviceListChanged re-emits
 * the list, and OnFunSDKResult turns SDK messages into events. The positions JS passes index
 * mAPDeviceList as it was last emitted. onRNDestroy reverses the registrations and the login type.
 */
package com.caltazo.module;

import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.basic.G;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.cyrizo.funsdkdemo.utils.XUtils;
import com.caltazo.Common.FunctionCommon;
import com.caltazo.Common.WifiICatAPResponse;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.sdk.bean.HandleConfigData;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnAddSubDeviceResultListener;
import com.evneBex.funsdk.support.OnFunDeviceListener;
import com.evneBex.funsdk.support.OnFunDeviceWiFiConfigListener;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.funsdk.support.models.FunLoginType;
import com.evneBex.funsdk.support.utils.DeviceWifiManager;
import com.evneBex.sdk.bean.NetWorkWiFiBeanXm2018;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RNListDeviceAPConfig extends ReactContextBaseJavaModule implements OnFunDeviceListener, OnAddSubDeviceResultListener, IFunSDKResult, OnFunDeviceWiFiConfigListener{

    /**
     * Target for every FunctionCommon.sendEvent call in this module.
     */
    private ReactApplicationContext reactContext;
    private String TAG = "DEBUG123";
    /**
     * Event names the JS side subscribes to; EVENT_ON_GET_WIFI_ARRAY_AP carries the WifiAP array
     * parsed in OnFunSDKResult.
     */
    private static final String EVENT_ON_AP_LIST_CHANGE = "onAPDeviceListChanged";
    private static final String EVENT_ON_CHANGER_WIFI_SUCCESS = "onChangerWifiSuccess";
    private static final String EVENT_ON_GET_WIFI_ARRAY_AP = "getWifiArrayConfigResult";
    /**
     * Sent as the command name in onFunDeviceClicked; the reply is matched on the same literal in
     * OnFunSDKResult.
     */
    private static final String KEY_WIFI_AP_CMD = "WifiAP";

    /**
     * Assigned in initFunction, so onSendWifiToDevice depends on initFunction having run.
     */
    private DeviceWifiManager mWifiManager;
    private List<ScanResult> mWifiList;
    /**
     * The device last picked by JS; OnFunSDKResult sends the Wi-Fi success event only while this
     * is non-null.
     */
    private FunDevice funDeviceConfig = null;
    private Handler mHandler;
    private FunDevice funDevice = null;

    /**
     * SDK handle used for DevCmdGeneral; mUserId is the handle used to start Wi-Fi config. Both
     * are passed back into GetId and are reset to 0 by onRNDestroy.
     */
    private int userId;
    private DeviceWifiManager deviceWifiManager;

    public RNListDeviceAPConfig(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "RNListDeviceAPConfig";
    }


    private int mUserId;
    private List<FunDevice> mAPDeviceList = new ArrayList<>();

    /**
     * Clears the list before copying so that index i here always matches element i of the JSON
     * array just sent, which later position arguments rely on.
     */
    private void refreshAPDeviceList() {
        mAPDeviceList.clear();
        mAPDeviceList.addAll(FunSupport.getInstance().getAPDeviceList());

        Log.d(TAG, "refreshAPDeviceList: "+FunSupport.getInstance().getAPDeviceList().size());

        // The whole list is sent each time, not a delta; an empty list is sent as "[]".
        FunctionCommon.sendEvent(reactContext,EVENT_ON_AP_LIST_CHANGE, new Gson().toJson(mAPDeviceList));
    }

    @ReactMethod
    private void initFunction(String devSn) {
        funDevice = FunSupport.getInstance().findDeviceBySn(devSn);
        refreshAPDeviceList();
        //切换登录类型
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_AP);
        // The login type is switched before the list request and before the Wi-Fi config calls,
        // matching what getListDeviceInWifiAp does.
        mUserId = FunSDK.GetId(mUserId, this);
        FunSupport.getInstance().registerOnFunDeviceListener(this);
        FunSupport.getInstance().registerOnAddSubDeviceResultListener(this);
        FunSupport.getInstance().registerOnFunDeviceWiFiConfigListener(this);
        // The refresh above emits only what FunSupport already holds; later changes reach JS
        // through onAPDeviceListChanged.
        requestToGetAPDeviceList();
        mWifiManager = DeviceWifiManager.getInstance(reactContext.getApplicationContext());
        userId = FunSDK.GetId(userId, this);
    }


    @ReactMethod
    private void onFunDeviceClicked(int position) {

        // An empty list returns silently; otherwise position must be a valid index into the list
        // last emitted.
        if (mAPDeviceList.size() == 0)
            return;

        funDeviceConfig = mAPDeviceList.get(position);
        // Addresses the device by MAC on the userId handle; the answer arrives in OnFunSDKResult
        // under the WifiAP config name and is emitted as EVENT_ON_GET_WIFI_ARRAY_AP.
        FunSDK.DevCmdGeneral(userId, funDeviceConfig.devMac, 1020, KEY_WIFI_AP_CMD, 0, 20000, null, 0, -1);
    }

    @ReactMethod
    private void onSendWifiToDevice(int position, String wifiName, String wifiPassword) {
        // position must index the list last emitted, and initFunction must have set mWifiManager.
        FunDevice device = mAPDeviceList.get(position);
        funDeviceConfig = device;
        // Null when wifiName is not among the phone's scan results, which skips both checks below
        // and sends the password unchanged.
        ScanResult sc = mWifiManager.getCurScanResult(wifiName);
        String ps = wifiPassword;
        // Example: encryption type 3 with a 10-character password is converted by asciiToString; a
        // 12-character password under the same type is sent as typed.
        if (sc != null && XUtils.getEncrypPasswordType(sc.capabilities) == 3) {
            if (ps.length() == 10 || ps.length() == 26) {
                ps = XUtils.asciiToString(ps);
            }
        }
        // A network between 4900 and 5900 MHz is refused: the method only logs and returns, so JS
        // gets no event.
        if (sc != null &&
                (sc.frequency > 4900 && sc.frequency < 5900)) {
            Log.d(TAG, "tryOpenDevice: no support");
            return;
        }

        Log.d(TAG, "tryOpenDevice: " + wifiName + "/" + device.getDevSn());
        // Set device password
        FunSDK.DevSetLocalPwd("192.168.10.1", "admin", FunSDK.DevGetLocalPwd(device.getDevSn()));
        // Started on mUserId, so completion is reported to OnFunSDKResult.
        FunSDK.DevStartWifiConfigByAPLogin(mUserId, "192.168.10.1", wifiName, ps, -1);
    }


    //请求ap设备列表
    private void requestToGetAPDeviceList() {
        // A false return means the request was not started; that is only logged.
        if (!FunSupport.getInstance().requestAPDeviceList()) {
            Log.d(TAG, "requestToGetAPDeviceList: ----");
        }else{
            Log.d(TAG, "requestToGetAPDeviceList: running ---");
        }
    }


    @ReactMethod
    private void getListDeviceInWifiAp() {
        // Same list refresh as initFunction, without registering listeners or obtaining handles:
        // the cached list is emitted at once and a fresh one is requested.
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_AP);
        refreshAPDeviceList();
        if (!FunSupport.getInstance().requestAPDeviceList()) {
            Log.d(TAG, "getListDeviceInWifiAp: guide_message_error_call");
        }
    }

    @ReactMethod
    private void getListWifiOfDevice() {

    }

    /**
     * Removes the device, sub-device and wifi-config listeners registered in initFunction and
     * releases both SDK handle ids.
     */
    @ReactMethod
    private void onRNDestroy(){
        FunSupport.getInstance().removeOnFunDeviceListener(this);
        FunSupport.getInstance().removeOnAddSubDeviceResultListener(this);
        FunSupport.getInstance().removeOnFunDeviceWiFiConfigListener(this);
        FunSDK.UnRegUser(mUserId);
        FunSDK.UnRegUser(userId);
        // Zeroed so a later initFunction passes 0 back into GetId.
        mUserId = 0;
        userId = 0;
        // Restores LOGIN_BY_INTENTT, undoing the AP login set in initFunction and
        // getListDeviceInWifiAp.
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_INTENTT);
    }

    @Override
    public void onDeviceListChanged() {
        Log.d(TAG, "onDeviceListChanged: -----");
    }

    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceAddedSuccess() {
        Log.d(TAG, "onDeviceAddedSuccess: ");
    }

    @Override
    public void onDeviceAddedFailed(Integer errCode) {
        Log.d(TAG, "onDeviceAddedFailed: " + errCode);
    }

    @Override
    public void onDeviceRemovedSuccess() {
        Log.d(TAG, "onDeviceRemovedSuccess: ");
    }

    @Override
    public void onDeviceRemovedFailed(Integer errCode) {
        Log.d(TAG, "onDeviceRemovedFailed: ");
    }

    /**
     * Each AP list change from FunSupport is pushed to JS through refreshAPDeviceList.
     */
    @Override
    public void onAPDeviceListChanged() {
        Log.d(TAG, "onAPDeviceListChanged: refreshAPDeviceList noooo");
        refreshAPDeviceList();
    }

    @Override
    public void onLanDeviceListChanged() {
        Log.d(TAG, "onLanDeviceListChanged: ");
    }

    @Override
    public void onAddSubDeviceFailed(FunDevice parent, MsgContent msg) {
        Log.d(TAG, "onAddSubDeviceFailed: ");
    }

    @Override
    public void onAddSubDeviceSuccess(FunDevice parent, MsgContent msg) {
        Log.d(TAG, "onAddSubDeviceSuccess: ");
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Any negative arg1 is treated as failure for every message id and ends handling here.
        if (msg.arg1 < 0) {
            Log.d(TAG, "OnFunSDKResult: set_config_f");
            return 0;
        }

        switch (msg.what) {
            // Only arg1 == 1 finishes Wi-Fi config; other non-negative values fall through with no
            // event.
            case 5127:
                if (msg.arg1 == 1) {
                    // Wi-Fi config is stopped before JS is told it succeeded.
                    FunSDK.DevStopWifiConfig();
                    Log.d(TAG, "OnFunSDKResult: set_config_s finish");
                    Log.d(TAG, "OnFunSDKResult: " + msg);
                    if (funDeviceConfig != null) {
                        Log.d(TAG, "OnFunSDKResult: add device config");
                        try {
                            // Payload is {"state":true}; a JSON exception is printed and
                            // swallowed, so no event is sent.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("state",true);
                            FunctionCommon.sendEvent(reactContext, EVENT_ON_CHANGER_WIFI_SUCCESS,jsonObject.toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else if (msg.arg1 < 0) {
                    Log.d(TAG, "OnFunSDKResult: set_config_f Set failed");
                }
                break;
            case 5128: {
                // The NetWork.Wifi config is parsed and logged only; nothing reaches JS.
                if ("NetWork.Wifi".equals(msgContent.str) && msgContent.pData != null && msgContent.pData.length > 0) {
                    HandleConfigData<NetWorkWiFiBeanXm2018> wifi = new HandleConfigData<>();
                    if (wifi.getDataObj(G.ToString(msgContent.pData), NetWorkWiFiBeanXm2018.class)) {
                        Log.d(TAG, "OnFunSDKResult: ");
                        NetWorkWiFiBeanXm2018 bean = wifi.getObj();
                        Log.d(TAG, "OnFunSDKResult: " + new Gson().toJson(bean));
                    }
                }
                break;
            }
            case 5131: {
                // When parsing fails, nothing is sent; when the parsed bean is null, "[]" is sent.
                if ("WifiAP".equals(msgContent.str) && msgContent.pData != null && msgContent.pData.length > 0) {
                    HandleConfigData<WifiICatAPResponse> wifi = new HandleConfigData<>();
                    if (wifi.getDataObj(G.ToString(msgContent.pData), WifiICatAPResponse.class)) {
                        WifiICatAPResponse bean = wifi.getObj();
                        List APList = bean != null ? bean.getWifiAP() : new ArrayList<>();

                        FunctionCommon.sendEvent(reactContext,EVENT_ON_GET_WIFI_ARRAY_AP, new Gson().toJson(APList));
                    }
                }
                break;
            }
        }
        // Returns 0 for every message, handled or not.
        return 0;
    }

    @Override
    public void onDeviceWiFiConfigSetted(FunDevice funDevice) {
        Log.d(TAG, "onDeviceWiFiConfigSetted: " + funDevice.devName);
    }
}
