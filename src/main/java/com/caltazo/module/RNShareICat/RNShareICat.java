/*
 * A React Native module for sharing devices between accounts. initFunction selects the current
 * device by serial, and getDevInfo, getDevInfo2 and shareDev act on that device. addDeviceByShare
 * and acceptDev work instead from JSON passed in by JavaScript. Methods with a callback report
 * either a result or an {"error": message} object; the others send nothing back.
 */
package com.caltazo.module.RNShareICat;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.basic.G;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.cyrizo.common.OtherShareDevUserBeanCyrizo;
import com.manager.account.share.ShareManager;
import com.lib.FunSDK;
import com.lib.sdk.bean.share.OtherShareDevUserBean;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.models.FunDevStatus;
import com.evneBex.funsdk.support.models.FunDevType;
import com.evneBex.funsdk.support.models.FunDevice;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;

public class RNShareICat extends ReactContextBaseJavaModule  {
    private String TAG = "DEBUG123";

    private ReactApplicationContext reactContext;

    public RNShareICat(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    /**
     * Null until initFunction finds a device; each method that uses it checks for null first.
     */
    private FunDevice funDevice;

    @ReactMethod
    private void initFunction(String devId){
        this.funDevice = FunSupport.getInstance().findDeviceBySn(devId);
    }

    @ReactMethod
    private void addDeviceByShare(String shareDeviceUUID, String shareDeviceToken) {
        // The first argument is a full JSON payload, not just a UUID. Gson returns null for an
        // empty string, which ends the call, while a null token would throw on isEmpty.
        ICatShareDevice shareDevice = new Gson().fromJson(shareDeviceUUID, ICatShareDevice.class);

        if (shareDevice ==null || shareDeviceToken.isEmpty()) {
            return;
        }
        // A device already known under the shared UUID is left untouched, so repeating a share
        // changes nothing.
        FunDevice device = FunSupport.getInstance().findDeviceBySn(shareDevice.getUuid());
        if (device != null) {
            return;
        }
        FunDevice mFunDevice = new FunDevice();
        mFunDevice.devSn = shareDevice.getUuid();
        mFunDevice.devStatus = FunDevStatus.STATUS_ONLINE;
        mFunDevice.devName = shareDevice.getUuid() + "_HUN";
        // An empty port becomes 0: "" gives 0 and "34567" gives 34567. A non-numeric port or type
        // makes parseInt throw, which stops the call before anything is registered.
        mFunDevice.tcpPort = (shareDevice.getPort()).isEmpty() ? 0 : Integer.parseInt(shareDevice.getPort());
        mFunDevice.isRemote = true;
        mFunDevice.devType = FunDevType.getType(Integer.parseInt(shareDevice.getType()));
        // The device is written to the SDK data center and given the shared token before it joins
        // FunSupport's list. The result of the token call is only logged.
        byte[] deviceInfoSdk = G.ObjToBytes(mFunDevice.toSDBDeviceInfoSdk2023());
        FunSDK.AddDevInfoToDataCenter(deviceInfoSdk, 0, 0, "");
        //SetEncToken
        int isSetToken = FunSDK.DevSetLocalEncToken(shareDevice.getUuid(),shareDeviceToken);
        Log.d(TAG, "addDeviceByShare: "+shareDevice.getUuid());
        Log.d(TAG, "addDeviceByShare shareDevice.getUuid DevSetLocalEncToken:" + isSetToken);
        FunSupport.getInstance().addDeviceToList(mFunDevice);
    }

    @ReactMethod
    private void getDevInfo(String devPwd, com.facebook.react.bridge.Callback callback) {
        try {
            if (funDevice == null) {
                throw new IllegalStateException("funDevice is null. Make sure it's initialized.");
            }

            Log.d(TAG, "getDevInfo: funDevice.devType.getDevIndex() " + funDevice.devType.getDevIndex());
            Log.d("DEBUG123", "shareDev: devId:" + funDevice.devSn);
            Log.d("DEBUG123", "shareDev: loginName:" + funDevice.loginName);
            Log.d("DEBUG123", "shareDev: devType:" + funDevice.devType.getDevIndex());

            // xmDevInfo is used here only for logging.
            XMDevInfo xmDevInfo = DevDataCenter.getInstance().getDevInfo(funDevice.devSn);
            Log.d(TAG, "getDevInfo: " + (xmDevInfo == null));

            // Encrypts the current device's serial, its login name and the supplied password into
            // a string, which is returned as {"devInfo": ...}. A null result becomes an error
            // callback.
            String devInfo = FunSDK.EncDevInfo(funDevice.devSn, funDevice.loginName, devPwd, 24);
            Log.d(TAG, "getDevInfo: devInfo=> " + (devInfo != null));

            if (devInfo == null) {
                throw new NullPointerException("EncDevInfo returned null. Check your parameters.");
            }

            JSONObject map = new JSONObject();
            map.put("devInfo", devInfo);
            // Each path through this method invokes the callback exactly once, as React Native
            // requires of a callback.
            callback.invoke(map.toJSONString());
        } catch (Exception e) {
            handleException(e, callback);
        }
    }

    private void getListDeviceShare(){
    }

    @ReactMethod
    private void shareDev(String devId, String pwd, String account){
        if (this.funDevice == null) {
            Log.d(TAG, "shareDev: funDevice is null. Make sure it's initialized.");
            return;
        }
        ShareManager.getInstance(reactContext).init();
        // The devId argument, not the current device's serial, names the shared device, while the
        // login name comes from the current device. The outcome is not reported to JavaScript.
        ShareManager.getInstance(reactContext).shareDev(devId, account, this.funDevice.loginName, pwd, 24, "");
    }

    @ReactMethod
    private void acceptDev(String info, String account){
        // Chấp nhận thiết bị đã được chia sẻ
        ShareManager.getInstance(reactContext).init();
        // info is parsed twice. shareId and devId come from the Cyrizo bean and overwrite
        // whatever the SDK bean parsed for them.
        OtherShareDevUserBeanCyrizo jsonInfo = new Gson().fromJson(info,OtherShareDevUserBeanCyrizo.class);
        OtherShareDevUserBean bean = new Gson().fromJson(info,OtherShareDevUserBean.class);
        bean.setShareId(jsonInfo.getShareId());
        bean.setDevId(jsonInfo.getDevId());
        // Nothing is reported back to JavaScript from this method.
        ShareManager.getInstance(reactContext).acceptShare(bean);
    }

    @ReactMethod
    private void getDevInfo2(String devPwd, String account, com.facebook.react.bridge.Callback callback) {
        try {
            if (funDevice == null) {
                throw new IllegalStateException("funDevice is null. Make sure it's initialized.");
            }

            Log.d(TAG, "getDevInfo: funDevice.devType.getDevIndex() " + funDevice.devType.getDevIndex());
            Log.d("DEBUG123", "shareDev: devId:" + funDevice.devSn);
            Log.d("DEBUG123", "shareDev: loginName:" + funDevice.loginName);
            Log.d("DEBUG123", "shareDev: devType:" + funDevice.devType.getDevIndex());

            XMDevInfo xmDevInfo = DevDataCenter.getInstance().getDevInfo(funDevice.devSn);
            Log.d(TAG, "getDevInfo: " + (xmDevInfo == null));

            String devInfo = FunSDK.EncDevInfo(funDevice.devSn, funDevice.loginName, devPwd, 24);
            Log.d(TAG, "getDevInfo: devInfo=> " + (devInfo != null));

            if (devInfo == null) {
                throw new NullPointerException("EncDevInfo returned null. Check your parameters.");
            }

            JSONObject devInfoJson = new JSONObject();
            devInfoJson.put("devInfo", devInfo);
            String jsonShare = devInfoJson.toJSONString();

            // Chia sẻ thiết bị
            int isShared = FunSDK.ShareDevVideo(0, funDevice.devSn, jsonShare, 0);
            Log.d(TAG, "getDevInfo2: "+isShared);

            // Tạo instance của ShareManager
            ShareManager shareManager = ShareManager.getInstance(reactContext);

            // Khởi tạo ShareManager
            boolean isInitialized = shareManager.init();
            Log.d(TAG, "getDevInfo2: "+isInitialized);

            // The local password is fetched only for logging. The share below uses the credentials
            // stored in xmDevInfo instead of devPwd.
            String loginPwd = FunSDK.DevGetLocalPwd(funDevice.devSn);
            Log.d(TAG, "getDevInfo2: " + (loginPwd != null));


            // Chia sẻ thiết bị cho tài khoản khác
            String accountToShare = account;


            // If the data center has no entry for the device, xmDevInfo is null and this line
            // throws. The throw reaches the callback as an error after the SDK share call has
            // already run.
            String loginName = xmDevInfo.getDevUserName();
            String password = xmDevInfo.getDevPassword();  // Mật khẩu của thiết bị
            int devType = xmDevInfo.getDevType();  // Loại thiết bị
            String channelList = "";  // Danh sách kênh

            shareManager.shareDev(funDevice.devSn,accountToShare, loginName, password, devType, channelList);

            // On success JavaScript receives the same {"devInfo": ...} text that was passed to the
            // SDK share call.
            callback.invoke(jsonShare);
        } catch (Exception e) {
            handleException(e, callback);
        }
    }

    /**
     * Logs the stack trace and sends {"error": message} through the callback, so JavaScript sees a
     * failure as a JSON string rather than a rejected call.
     */
    private void handleException(Exception e, com.facebook.react.bridge.Callback callback) {
        e.printStackTrace();

        JSONObject errorInfo = new JSONObject();
        errorInfo.put("error", e.getMessage());
        callback.invoke(errorInfo.toJSONString());
    }

    @Override
    public String getName() {
        return "RNShareICat";
    }
}
