/*
 * Exposes camera-device operations from the FunSupport and FunSDK libraries to React Native
 * JavaScript as a native module. Many bridge calls look up a device by serial number and then send
 * PTZ moves, flip or mirror settings, logins, factory resets or on-screen title changes. Results
 * come back asynchronously through the listener callbacks, which forward them to JavaScript as the
 * events onLoginDevice, onModifyPassword and onGetDeviceState. The methods share mutable state. A
 * successful initLogin must come before changerNameODS can use the video view, and loginDevice or
 * resetDevice sets the current device used by the password, title and reboot paths. A factory
 * reset takes two steps: OnFunSDKResult sends the reboot once the default-config reply arrives.
 */
package com.caltazo.module;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.basic.G;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.cyrizo.funsdkdemo.devices.monitor.ActivityGuideDeviceCamera;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.sdk.bean.DefaultConfigBean;
import com.lib.sdk.bean.HandleConfigData;
import com.evneBex.funsdk.support.FunDevicePassword;
import com.evneBex.funsdk.support.FunError;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnFunDeviceListener;
import com.evneBex.funsdk.support.OnFunDeviceOptListener;
import com.evneBex.funsdk.support.config.AVEncVideoWidget;
import com.evneBex.funsdk.support.config.CameraParam;
import com.evneBex.funsdk.support.config.ChannelTitle;
import com.evneBex.funsdk.support.config.ModifyPassword;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.funsdk.support.utils.DeviceWifiManager;
import com.evneBex.funsdk.support.utils.MyUtils;
import com.evneBex.funsdk.support.widget.FunVideoView;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;
import com.evneBex.sdk.struct.SDK_TitleDot;

import java.util.Date;

/**
 * Implements three listener interfaces, so one instance receives both raw FunSDK replies through
 * OnFunSDKResult and the FunSupport device and option callbacks below.
 */
public class ControlCamera extends ReactContextBaseJavaModule implements IFunSDKResult, OnFunDeviceOptListener, OnFunDeviceListener {
    private static final String TAG = "DEBUG123";
    /**
     * Static, so every instance shares the context of the most recently constructed module;
     * sendEvent uses it to reach JavaScript from callbacks that carry no context.
     */
    private static ReactApplicationContext context;
    /**
     * Current device for the password, title and reboot requests; only loginDevice and resetDevice
     * assign it, and a failed lookup in either sets it back to null.
     */
    private FunDevice mFunDevice = null;
    private TextView mTvOSD = null;
    private SDK_TitleDot mTitleDot = null;
    private ChannelTitle mSetChannelTitle = null;
    private FunVideoView mFunVideoView;
    private int mHandler;

    public ControlCamera(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
        // Registering as the device listener is what lets onDeviceStatusChanged and the other
        // OnFunDeviceListener callbacks forward results to JavaScript.
        FunSupport.getInstance().registerOnFunDeviceListener(this);
    }

    @ReactMethod
    public void initLogin(String acc, String pass) {
        try {
            // The video view is created only when login returns true, so after a failed login
            // mFunVideoView stays null and changerNameODS returns early.
            boolean login = FunSupport.getInstance().login(acc, pass);
            Log.d(TAG, "initLogin: " + login);
            if (login) {
                mFunVideoView = new FunVideoView(context.getBaseContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrows after printing, so the failure propagates out of the bridge call instead of
            // being swallowed.
            throw e;
        }
    }

    @ReactMethod
    public void requestGetListDevice() {
        Log.d(TAG + "123", "getListDevice");
        // Nothing is returned here; status updates reach JavaScript only through
        // onDeviceStatusChanged, the one callback that emits onGetDeviceState.
        FunSupport.getInstance().requestAllDeviceStatus();
    }

    int count = 0;
    @ReactMethod
    public void openCameraView(String serialNumber) {
        Log.d(TAG, "openCameraView");
        FunDevice device = FunSupport.getInstance().findDeviceBySn(serialNumber);
        // An unknown serial only shows a short toast; nothing is reported back to JavaScript.
        if(device == null) {
            Toast.makeText(getReactApplicationContext(), "DEVICE NULL", Toast.LENGTH_SHORT).show();
            return;
        }

        ReactApplicationContext mContext = getReactApplicationContext();
        Intent intent = new Intent(mContext, ActivityGuideDeviceCamera.class);
        intent.putExtra("FUN_DEVICE_ID", device.getId());
        // NEW_TASK is required because the activity is started from an application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Resolves and never rejects: a missing device and a device with no status yet both give
     * STATUS_UNKNOWN, and otherwise the status object's toString text is returned.
     */
    @ReactMethod
    private void getStateDevice(String sn, Promise p) {
        FunDevice device = FunSupport.getInstance().findDeviceBySn(sn);

        if (device == null) {
            p.resolve("STATUS_UNKNOWN");
            return;
        }
        if (device.devStatus == null) {
            p.resolve("STATUS_UNKNOWN");
            return;
        }
        p.resolve(device.devStatus.toString());
    }

    /**
     * Shared by all eight turn and stop methods. It logs and drops the command if the serial is
     * unknown, and otherwise sends the PTZ type and stop flag on the device's current channel.
     */
    private void onControl(int type, boolean status, String sn) {
        FunDevice device = FunSupport.getInstance().findDeviceBySn(sn);
        if (device == null) {
            Log.d(TAG, "onControl: funDevice == null");
            Log.e(TAG, "onControl: funDevice == null");
            return;
        }
        FunSupport.getInstance().requestDevicePTZControl(device, type, status, device.CurrChannel);
    }

    // PTZ command types: 0 = up, 1 = down, 2 = left, 3 = right; the flag stops the movement
    @ReactMethod
    private void turnLeft(String sn) {
        onControl(2, false, sn);
    }

    @ReactMethod
    private void stopTurnLeft(String sn) {
        onControl(2, true, sn);
    }

    @ReactMethod
    private void turnRight(String sn) {
        onControl(3, false, sn);
    }

    @ReactMethod
    private void stopTurnRight(String sn) {
        onControl(3, true, sn);
    }

    @ReactMethod
    private void stopTurnDown(String sn) {
        onControl(1, true, sn);
    }

    @ReactMethod
    private void turnDown(String sn) {
        onControl(1, false, sn);
    }

    @ReactMethod
    private void turnUp(String sn) {
        onControl(0, false, sn);
    }

    @ReactMethod
    private void stopTurnUp(String sn) {
        onControl(0, true, sn);
    }
    @ReactMethod
    private void getNameWifiConnect(String sn, Callback callback) {
        FunDevice device = FunSupport.getInstance().findDeviceBySn(sn);
        DeviceWifiManager deviceWifiManager = FunSupport.getInstance().getDeviceWifiManager();
        // Gson serializes the fields of the FunSupport-wide DeviceWifiManager, so the callback
        // receives whatever state that manager holds at call time.
        callback.invoke(new Gson().toJson(deviceWifiManager));
    }
    @ReactMethod
    private void setFlip(String sn, int flip) {
        boolean f = false;
        // Only 1 turns flipping on; 0, 2 or any other value turns it off.
        if(flip == 1) f = true;
        Log.d(TAG, "setFlip: " + flip + "" + f);
        FunDevice device = FunSupport.getInstance().findDeviceBySn(sn);
        if (device == null) {
            return;
        }
        // Reads the config already held on the device; if getConfig yields null, the method
        // returns silently and sends no event to JavaScript.
        CameraParam cameraParam = ((CameraParam) device.getConfig("Camera.Param.[0]"));
        if (cameraParam == null) {
            return;
        }
        cameraParam.setPictureFlip(f);
        // Sends the whole CameraParam, so its other fields go back with the values last read.
        FunSupport.getInstance().requestDeviceSetConfig(device, cameraParam);
    }
    @ReactMethod
    private void setFlipHorizontal(String sn, int flip) {
        boolean f = false;
        if(flip == 1) f = true;
        Log.d(TAG, "setFlipHorizontal: " + flip + "" + f);

        FunDevice device = FunSupport.getInstance().findDeviceBySn(sn);
        if (device == null) {
            return;
        }
        CameraParam cameraParam = ((CameraParam) device.getConfig("Camera.Param.[0]"));
        if (cameraParam == null) {
            return;
        }
        // Same flow as setFlip but on the mirror field, so both settings travel in the same
        // Camera.Param.[0] object.
        cameraParam.setPictureMirror(f);
        FunSupport.getInstance().requestDeviceSetConfig(device, cameraParam);
    }

    @ReactMethod
    private void changerPasswordCamera(String sn, String passOld, String passNew) {
        ModifyPassword modifyPassword = new ModifyPassword();
        modifyPassword.PassWord = passOld;
        modifyPassword.NewPassWord = passNew;
        Log.d(TAG, "changerPasswordCamera");

        // Targets mFunDevice, the device last chosen by loginDevice or resetDevice. The outcome
        // arrives in the set-config callbacks, which emit onModifyPassword true or false when the
        // config name is ModifyPassword.
        FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, modifyPassword);
    }

    /**
     * Stores the password in FunDevicePassword under the serial, and when the library's
     * save-native flag is on, also sets it as the local password for user admin.
     */
    public void onDeviceSaveNativePws(String devSN, String newPassword) {
        //保存密码到FunDevicePassword
        FunDevicePassword.getInstance().saveDevicePassword(devSN, newPassword);
        if (FunSupport.getInstance().getSaveNativePassword()) {
            //注意更新用户那边的设备密码
            FunSDK.DevSetLocalPwd(devSN, "admin", newPassword);
        }
    }


    @ReactMethod
    private void loginDevice(String sn, String pass) {
        mFunDevice = FunSupport.getInstance().findDeviceBySn(sn);
        if (mFunDevice == null) {
            return;
        }
        // Registers this module as the option listener; its login callbacks below emit
        // onLoginDevice true or false.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        onDeviceSaveNativePws(sn, pass);
        FunSupport.getInstance().requestDeviceLogin2018(mFunDevice);
    }
    @ReactMethod
    private void resetDevice(String sn) {
        // An SDK user handle is registered on the first reset and kept. OnFunSDKResult reuses it
        // for the reboot.
        if (mHandler == 0) {
            mHandler = FunSDK.RegUser(this);
        }
        mFunDevice = FunSupport.getInstance().findDeviceBySn(sn);
        if (mFunDevice == null) {
            return;
        }
        // OnFunSDKResult reboots when a reply's str is OPDefaultConfig, using whatever mFunDevice
        // holds at that moment. Another loginDevice or resetDevice before the reply therefore
        // changes which device is rebooted.
        DefaultConfigBean defaultConfigBean = new DefaultConfigBean();
        defaultConfigBean.setAllConfig(1);

        FunSDK.DevSetConfigByJson(mHandler, mFunDevice.devSn, "OPDefaultConfig",
                HandleConfigData.getSendData("OPDefaultConfig", "0x1", defaultConfigBean), -1, 20000, mFunDevice.getId());
    }
    @ReactMethod
    private void changerNameODS(String sn, String name) {

        if(mFunVideoView == null) {
            Log.d(TAG, "mFunVideoView: ");
            return;
        }
        // This needs initLogin to have created mFunVideoView and loginDevice or resetDevice to
        // have set mFunDevice. Without them it returns early.
        mTvOSD = mFunVideoView.getTextViewName();
        Date mDate = new Date();

        // The label text is set before the device check, so the local view is updated even when no
        // current device exists.
        mTvOSD.setText(name);
        if (mFunDevice == null) {
            return;
        }
        // Like the flip methods, this depends on the AVEnc.VideoWidget config already held on the
        // device; a null value stops it right after the label change.
        AVEncVideoWidget widget = ((AVEncVideoWidget) mFunDevice.getConfig("AVEnc.VideoWidget"));
        if (widget == null) {
            return;
        }

        Log.d(TAG, "onClick0: " + widget.getChannelTitle());
        Log.d(TAG, "onClick0: " + name);
        Log.d(TAG, "onClick0: " + widget.getSendMsg());
        // The new title is written into the widget and then read back into a separate
        // ChannelTitle, so the config request and the general command carry the same text.
        widget.setChannelTitle(name);

        mSetChannelTitle = new ChannelTitle();
        Log.d(TAG, "onClick: " + widget.getChannelTitle());
        mSetChannelTitle.setChannelTitle(widget.getChannelTitle());

        // setOSDName pads the label width to a multiple of 8 before setChannelTitleDot1 captures
        // its pixels.
        setOSDName(name, mTvOSD);
        FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, widget);

        if (null != mSetChannelTitle) {
            FunSupport.getInstance().requestDeviceCmdGeneral(mFunDevice, mSetChannelTitle);
            setChannelTitleDot1();
        }
    }
    private void setChannelTitleDot1() {
        // This measures the view and lays it out at its measured size, so getWidth and getHeight
        // below match the area the pixels come from.
        mTvOSD.measure(mTvOSD.getMeasuredWidth(), mTvOSD.getMeasuredHeight());
        mTvOSD.layout(0, 0, mTvOSD.getMeasuredWidth(), mTvOSD.getMeasuredHeight());
        Paint paint = mTvOSD.getPaint();
        String str = mTvOSD.getText().toString();
        int iLen = (int) paint.measureText(str);
        int iCo = iLen % 8;


        // If no pixels come back, the size is logged and no title dot is sent, although the widget
        // config and title command have already been sent.
        byte[] bytes = MyUtils.getPixelsToDevice(mTvOSD);
        if (null == bytes) {
            // 找不到点阵
            Log.d(TAG, "setChannelTitleDot0: " + mTvOSD.getWidth() + "/" + mTvOSD.getHeight());
            return;
        }
        // The dot buffer is sized again whenever the measured size changes; the width and height
        // fields below are refreshed on each call.
        if (null == mTitleDot || mTitleDot.st_0_width != (short) mTvOSD.getMeasuredWidth()
                || mTitleDot.st_1_height != (short) mTvOSD.getMeasuredHeight()) {
            mTitleDot = new SDK_TitleDot(mTvOSD.getMeasuredWidth(), mTvOSD.getMeasuredHeight());
        }

        Log.d(TAG, "setChannelTitleDot: " + mTvOSD.getWidth() + "/" + mTvOSD.getHeight());

        // 设置点阵图
        G.SetValue(mTitleDot.st_3_pDotBuf, bytes);
        mTitleDot.st_0_width = (short) mTvOSD.getWidth();
        mTitleDot.st_1_height = (short) mTvOSD.getHeight();

        // 应用点阵图
        FunSupport.getInstance().requestDeviceTitleDot(mFunDevice, mTitleDot);
    }

    private void setOSDName(String name, TextView textview) {
        // 设置成你看到的
        textview.setText(name);

        // 选中的字符在控件中的长度
        float fSelLen = textview.getPaint().measureText(name);
        int nWidth = (int) fSelLen;

        // 向上取整
        if (nWidth % 8 != 0) {
            nWidth = (int) (fSelLen + 8 - (nWidth % 8));
        } else {
            nWidth = (int) fSelLen;
        }
        textview.setWidth(nWidth);
    }
    @ReactMethod
    private void requestAllDeviceStatus() {
        // Same request as requestGetListDevice, without the log line.
        FunSupport.getInstance().requestAllDeviceStatus();
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // A negative arg1 counts as an error and is only logged; the reboot is sent only for a
        // non-negative reply whose str is OPDefaultConfig.
        if(msg.arg1 < 0) {
            Log.d(TAG, "OnFunSDKResult: " + FunError.getErrorStr(msg.arg1));
        }
        else if (msgContent.str.equals("OPDefaultConfig")) {
            // after restoring defaults, reboot the device
            JSONObject mJsonObject = new JSONObject();

            // The reboot is a JSON object with Action Reboot, wrapped by HandleConfigData under
            // OPMachine and sent with the same user handle used for the reset.
            mJsonObject.put("Action", "Reboot");
            FunSDK.DevCmdGeneral(mHandler, mFunDevice.devSn, 1450,
                    "OPMachine", 0x400, 5000,
                    HandleConfigData.getSendData("OPMachine", "0x1", mJsonObject).getBytes(), -1, 0);
        }
        // Returns 0 for every message, whether or not it was handled.
        return 0;
    }

    /**
     * The two overloads let callbacks emit either a boolean (login and password results) or a JSON
     * string (device state) to JavaScript listeners through RCTDeviceEventEmitter.
     */
    private void sendEvent(ReactContext reactContext, String eventName,  boolean params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
    private void sendEvent(ReactContext reactContext, String eventName,  String params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
    @Override
    public String getName() {
        // JavaScript reaches this module under this name through React Native's NativeModules.
        return "ControlCamera";
    }

    @Override
    public void onAPDeviceListChanged() {

    }

    @Override
    public void onLanDeviceListChanged() {

    }

    @Override
    public void onDeviceListChanged() {

    }

    @Override
    public void onDeviceAddedSuccess() {

    }

    @Override
    public void onDeviceAddedFailed(Integer errorCode) {

    }

    @Override
    public void onDeviceRemovedSuccess() {

    }

    @Override
    public void onDeviceRemovedFailed(Integer errorCode) {

    }

    /**
     * The login outcome reaches JavaScript only as the boolean onLoginDevice event; the event
     * carries no device detail.
     */
    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
        sendEvent(context, "onLoginDevice", true);
    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {
        Log.d(TAG, "onDeviceLoginFailed ControlCamera: " + errCode);
        sendEvent(context, "onLoginDevice", false);
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
        Log.d(TAG, "onDeviceGetConfigFailed: ");
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String config) {
        // Only the ModifyPassword config produces an event; any other name leaves c at -1, so
        // nothing is emitted.
        int c = -1;
        switch (config) {
            case "ModifyPassword":
                c = 0;
                break;
        }
        switch (c) {
            case 0:
                sendEvent(context, "onModifyPassword", true);
                break;
            case 1:
                break;
            default:
                break;

        }
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String config, Integer errCode) {
        Log.d(TAG, "onDeviceSetConfigFailed: ControlCamera " + config + " -> " + errCode);
        // Every failure is logged with its config name and code, but only ModifyPassword emits
        // onModifyPassword false; the widget and camera-param failures map to cases that do
        // nothing.
        int c = -1;
        switch (config) {
            case "ModifyPassword":
                c = 0;
                break;

            case "AVEnc.VideoWidget":
                c = 2;
                break;
            case "Camera.Param.[0]":
                c = 1;
                break;
        }
        switch (c) {
            case 0:
                sendEvent(context, "onModifyPassword", false);
                break;
            case 1:
                break;
            case 2:
                break;
            default:
        }
    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String config, int nSeq) {
    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {
        Log.d(TAG, "onDeviceOptionSuccess: " + funDevice.devSn);
    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice device) {
        Log.d(TAG, "onDeviceChangeInfoSuccess: " + device.devSn);
    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice device, Integer errCode) {
        Log.d(TAG, "onDeviceChangeInfoFailed: " + device.devSn);
    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice device) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice device) {

    }

    @Override
    public void onDeviceStatusChanged(FunDevice device) {
        int statusId = device.devStatus.getSatusId();
        // Status id 2 is reported as 0 and other ids pass through unchanged. For example, serial
        // ABC with id 2 emits the string {"deviceId" : "ABC", "state" : 0}, which JavaScript must
        // parse as JSON.
        if(statusId == 2) statusId = 0;
        sendEvent(context, "onGetDeviceState", "{" +
                "\"deviceId\" : " + "\"" + device.devSn + "\", \"state\" : " + statusId + "}");
    }

    @Override
    public void onDeviceFileListChanged(FunDevice device, H264_DVR_FILE_DATA[] files) {

    }

    @ReactMethod
    private void tryReloadDevice(String serial, String cameraId) {
    }
}
