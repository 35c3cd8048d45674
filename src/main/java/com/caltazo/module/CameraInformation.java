/*
 * Exposes a React Native native module that asks a camera device, found by serial number through
 * FunSupport, for its configs and forwards the replies to JavaScript as device events.
 * requestDeviceInformation registers this module as the FunSupport device listener. It then builds
 * the MyTextView callback view on the UI queue thread and calls requestSystemInfo, which queues
 * the config requests and creates the shared human detection presenter. Config replies arrive in
 * onDeviceGetConfigSuccess and onDeviceSetConfigSuccess, which map the config name to a small
 * index and emit events such as flip state, system info JSON or the channel title. The presenter
 * and view are fields shared between calls, so setShowAlertHumanDetect does nothing until
 * requestSystemInfo has run with a known device.
 */
package com.caltazo.module;

import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.cyrizo.funsdkdemo.ActivityDemo;
import com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.constract.IntelligentVigilanceConstract;
import com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.presenter.IntelligentVigilancePresenter;
import com.caltazo.Common.SystemObject;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnFunDeviceOptListener;
import com.evneBex.funsdk.support.config.AVEncVideoWidget;
import com.evneBex.funsdk.support.config.CameraParam;
import com.evneBex.funsdk.support.config.StatusNetInfo;
import com.evneBex.funsdk.support.config.SystemFunction;
import com.evneBex.funsdk.support.config.SystemInfo;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;

import java.util.Objects;

public class CameraInformation extends ReactContextBaseJavaModule implements OnFunDeviceOptListener, IntelligentVigilanceConstract.IHumanDetectView {
    /**
     * Context passed in by the constructor; every sendEvent call goes through it to reach the JS
     * device event emitter.
     */
    private ReactApplicationContext reactContext = null;

    /**
     * Module constructor, store reference to the application context for later use.
     */
    public CameraInformation(ReactApplicationContext reactContext) {
        super();
        this.reactContext = reactContext;
    }

    private static final String TAG = "DEBUG123";

    /**
     * Entry point from JS. If no device matches sn, funDevice is null and requestSystemInfo only
     * logs and returns, but the listener is still registered and myTextView is still replaced.
     */
    @ReactMethod
    private void requestDeviceInformation(final String sn) {
        Log.d(TAG, "requestDeviceInformation: " + sn);
        FunDevice funDevice = FunSupport.getInstance().findDeviceBySn(sn);
        // Registering here is what routes the config callbacks of this class to this instance.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        // The view is made on the UI queue thread and the requests go after it, so the presenter
        // that requestSystemInfo builds reports to this view.
        reactContext.runOnUiQueueThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // runs on UI main thread
                        myTextView  = new MyTextView();
                        requestSystemInfo(funDevice);
                    }
                });
    }


    /**
     * Passes the device's SystemInfo config, serialized by Gson, to the callback, or null when the
     * device is unknown or holds no SystemInfo; it sends no request to the device itself.
     */
    @ReactMethod
    private void getSystemInfoDeviceBySn(String sn, Callback func) {
        FunDevice mFunDevice = FunSupport.getInstance().findDeviceBySn(sn);

        SystemInfo sysInfo = mFunDevice == null ? null : (SystemInfo) mFunDevice.getConfig("SystemInfo");
        String sysInfoString = null;
        if (sysInfo != null) {
            Gson gson = new Gson();
            sysInfoString = gson.toJson(sysInfo);
        }

        func.invoke(sysInfoString);
    }

    /**
     * Same pattern as getSystemInfoDeviceBySn, but for the config named Status.NatInfo, cast to
     * StatusNetInfo.
     */
    @ReactMethod
    private void getStatusNetInfoBySn(String sn, Callback func) {
        FunDevice mFunDevice = FunSupport.getInstance().findDeviceBySn(sn);

        StatusNetInfo statusNetInfo = mFunDevice == null ? null : (StatusNetInfo) mFunDevice.getConfig("Status.NatInfo");

        String sysInfoString = null;
        if (statusNetInfo != null) {
            Gson gson = new Gson();
            sysInfoString = gson.toJson(statusNetInfo);
        }

        func.invoke(sysInfoString);
    }

    /**
     * Set by requestSystemInfo and null until then, which is why setShowAlertHumanDetect checks it
     * before use.
     */
    public IntelligentVigilancePresenter intelligentVigilancePresenter;
    /**
     * Created on the UI queue thread in requestDeviceInformation and handed to the presenter as
     * its view, so presenter results reach MyTextView rather than this outer class.
     */
    private MyTextView myTextView;

    /**
     * Left empty because the presenter built in requestSystemInfo reports to myTextView, not to
     * this outer view.
     */
    @Override
    public void updateHumanDetectResult(boolean isEnable) {
    }

    /**
     * Reloads the human detection setting after a save, so the presenter's state follows the
     * device.
     */
    @Override
    public void saveHumanDetectResult(boolean isSaveSuccess) {
        intelligentVigilancePresenter.updateHumanDetect();

    }

    /**
     * Sends five config requests; the replies for SystemInfo, Camera.Param.[0], SystemFunction and
     * AVEnc.VideoWidget are handled in onDeviceGetConfigSuccess, while Detect.BlindDetect has no
     * case there. The two channel-specific requests use the device's CurrChannel. It then replaces
     * the presenter with one bound to the device serial and myTextView, so myTextView must be set
     * first, as requestDeviceInformation does.
     */
    @ReactMethod
    private void requestSystemInfo(final FunDevice mFunDevice) {
        if (mFunDevice == null) {
            Log.d(TAG, "requestSystemInfo: mFunDevice == null");
            return;
        }
        FunSupport.getInstance().requestDeviceConfig(mFunDevice, "SystemInfo");
        FunSupport.getInstance().requestDeviceConfig(mFunDevice, "Camera.Param.[0]");
        FunSupport.getInstance().requestDeviceConfig(mFunDevice, "SystemFunction");
        FunSupport.getInstance().requestDeviceConfig(mFunDevice, "AVEnc.VideoWidget", mFunDevice.CurrChannel);
        FunSupport.getInstance().requestDeviceConfig(mFunDevice, "Detect.BlindDetect", mFunDevice.CurrChannel);
        intelligentVigilancePresenter = new IntelligentVigilancePresenter(mFunDevice.devSn, this.myTextView);
        intelligentVigilancePresenter.updateHumanDetect();
    }
    /**
     * JS passes 1 to show the track alert and any other value to hide it; human detection itself
     * is switched on either way. Save then update runs, and the update result reaches MyTextView,
     * which emits the track flag.
     */
    @ReactMethod
    private void setShowAlertHumanDetect(int showAlert) {
        if(this.intelligentVigilancePresenter !=null) {
            Log.d(TAG, "setShowAlertHumanDetect: " + (showAlert == 1) + " - " + showAlert);
            this.intelligentVigilancePresenter.setShowTrack(showAlert == 1);
            this.intelligentVigilancePresenter.setHumanDetectEnable(true);
            this.intelligentVigilancePresenter.saveHumanDetect();
            this.intelligentVigilancePresenter.updateHumanDetect();
        }
    }

    /**
     * Presenter view that turns human detection updates into JS events; it reads the outer
     * presenter field, so that field must be set before the presenter reports.
     */
    class MyTextView extends ActivityDemo implements IntelligentVigilanceConstract.IHumanDetectView { // inner class

        //这个就是要具体实现的回调函数
        @Override
        public void updateHumanDetectResult(boolean isEnable) {
            // The event payload is the presenter's show-track flag, not isEnable.
            sendEvent(reactContext, "onDeviceGetSettingShowAlertHumanDetect",intelligentVigilancePresenter.isShowTrack());
        }

        @Override
        public void saveHumanDetectResult(boolean isSaveSuccess) {
            Log.d(TAG, "saveHumanDetectResult: ");
        }
    }
    /**
     * Scans the SystemFunction attribute groups for OtherFunction and returns the isSupport value
     * of its SupportCameraWhiteLight item, stopping at the first match; it returns false when info
     * is null or no such item exists.
     */
    private boolean isSupportCameraWhiteLight(SystemFunction info) {

        if (info == null)
            return false;

        for (SystemFunction.FunctionAttr attr : info.getFunctionAttrs()) {
            if (attr.name.equals("OtherFunction")) {
                for (SystemFunction.FunctionItem item : attr.funcs) {
                    if (item.attrName.equals("SupportCameraWhiteLight")) {
                        return item.isSupport;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds the SystemObject sent as onDeviceGetSysInfoSuccess from whichever of SystemInfo and
     * SystemFunction the device holds, and it runs on either reply. With only SystemInfo the
     * object carries its fields. With only SystemFunction it carries just the white light flag as
     * "1" or "0" and the PTZ flag as 1 or 0. With both it carries all of these, and with neither
     * an empty SystemObject is still sent.
     */
    private void handlerAndSetData(FunDevice funDevice) {
        SystemInfo mSystemInfo = (SystemInfo) funDevice.getConfig("SystemInfo");
        SystemFunction mSystemFunction = (SystemFunction) funDevice.getConfig("SystemFunction");
        SystemObject systemObject = new SystemObject();
        if(mSystemInfo != null && mSystemFunction == null) {
            systemObject = new SystemObject(mSystemInfo);
        }
        if(mSystemInfo == null && mSystemFunction != null) {
            systemObject = new SystemObject();
            systemObject.setSupportCameraWhiteLight(isSupportCameraWhiteLight(mSystemFunction) ? "1" : "0");
            systemObject.setIsSupportPTZ(checkSupportPTZ(mSystemFunction));

        }
        if(mSystemInfo != null && mSystemFunction != null) {
            checkSupportPTZ(mSystemFunction);
            systemObject = new SystemObject(mSystemInfo);
            systemObject.setIsSupportPTZ(checkSupportPTZ(mSystemFunction));
            systemObject.setSupportCameraWhiteLight(isSupportCameraWhiteLight(mSystemFunction) ? "1" : "0");
        }

        Gson gson = new Gson();

            sendEvent(
                    reactContext,
                    "onDeviceGetSysInfoSuccess",
                    gson.toJson(systemObject)
            );

    }

    /**
     * Same scan as isSupportCameraWhiteLight, but for the SupportPTZTour item, mapped to 1 or 0
     * for the int field. Objects.equals accepts a null attribute name here, and each OtherFunction
     * group is logged as JSON.
     */
    private int checkSupportPTZ(SystemFunction info) {

        if (info == null)
            return 0;

        for (SystemFunction.FunctionAttr attr : info.getFunctionAttrs()) {
            if (Objects.equals(attr.name, "OtherFunction")) {
               Gson gson = new Gson();
                Log.d(TAG, "handlerAndSetData1: " + gson.toJson(attr));
                for (SystemFunction.FunctionItem item : attr.funcs) {
                    if (item.attrName.equals("SupportPTZTour")) {
                        return item.isSupport ? 1 : 0;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * The first switch maps the config name to an index and the second acts on it; names without a
     * case keep -1 and are ignored. For example, SystemFunction gives 2, which shares the branch
     * of SystemInfo.
     */
    @Override
    public void onDeviceGetConfigSuccess(final FunDevice funDevice, String configName, int seq) {
        int CONFIG_INDEX = -1;
        final String CONFIG_NAME_SYSTEM_FUNCTION = "SystemFunction";
        final String CONFIG_NAME_DEVSDCARDINFO_QUERYSDCARD = "AVEnc.VideoWidget";
        switch (configName) {
            case "Camera.Param.[0]":
                CONFIG_INDEX = 0;
                break;
            case "SystemInfo": {
                CONFIG_INDEX = 1;
            }
            break;
            case CONFIG_NAME_SYSTEM_FUNCTION: {
                CONFIG_INDEX = 2;
            }
            break;
            case CONFIG_NAME_DEVSDCARDINFO_QUERYSDCARD: {
                CONFIG_INDEX = 3;
            }
            break;
        }
        switch (CONFIG_INDEX) {
            case 0: {

                CameraParam mParam = (CameraParam) funDevice.getConfig("Camera.Param.[0]");
                // Only the exact string "0x1" counts as on; any other value, including null, emits
                // false.
                sendEvent(reactContext, "onDeviceFlipSuccess", "0x1".equals(mParam.PictureFlip));
                sendEvent(reactContext, "onDeviceFlipHorizontalSuccess", "0x1".equals(mParam.PictureMirror));
                break;
            }
            case 1:
            case 2: {

                handlerAndSetData(funDevice);
                break;
            }

            case 3: {

                Log.d(TAG, "onDeviceGetConfigSuccess: ");
                AVEncVideoWidget config = (AVEncVideoWidget) funDevice.getConfig("AVEnc.VideoWidget");
                if (config != null) {
                    // The title is JSON-escaped and padded with a space on
                    // each side. For example, title Cam1 gives {"name" : " Cam1 "}.
                    String json = "{\"name\" : " + new Gson().toJson(" " + config.getChannelTitle() + " ") + "}";
                    sendEvent(reactContext, "onDeviceGetAVEncVideoSuccess", json);

                }
                else {
                    // When no widget config is held, an empty string is sent under the same event,
                    // so JS still gets a reply.
                    String json = "";
                    sendEvent(reactContext, "onDeviceGetAVEncVideoSuccess", json);
                }

                break;
            }
        }
    }

    /**
     * Failures are only logged; JS receives no event for a failed get.
     */
    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer msgId) {
        Log.d(TAG, "onDeviceGetConfigFailed: CameraInformation" + msgId);
    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer msgId) {

    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
        Log.d(TAG, "onDeviceLoginSuccess: CameraInformation");

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer msgId) {
        Log.d(TAG, "onDeviceLoginFailed: CameraInformation");
    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] h264_dvr_files) {

    }

    /**
     * Acts on set replies. Detect.MotionDetect maps to 3, which has no branch, and any other
     * unlisted name stays -1, so neither emits anything. The indices here differ from those in
     * onDeviceGetConfigSuccess.
     */
    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
        int CONFIG_INDEX = -1;
        final String CONFIG_NAME_DEVSDCARDINFO_QUERYSDCARD = "AVEnc.VideoWidget";

        switch (configName) {
            case "ChannelTitle":
                CONFIG_INDEX = 2;
                break;
            case CONFIG_NAME_DEVSDCARDINFO_QUERYSDCARD: {
                CONFIG_INDEX = 1;
            }
            break;
            case "Camera.Param.[0]":
                CONFIG_INDEX = 0;
                break;
            case "Detect.MotionDetect":
                CONFIG_INDEX = 3;
                break;

        }
        switch (CONFIG_INDEX) {
            case 0: {

                // Re-emits flip and mirror state from the device's Camera.Param.[0] config after a
                // set, using the same "0x1" rule as the get path.
                CameraParam mParam = (CameraParam) funDevice.getConfig("Camera.Param.[0]");
                Log.d(TAG, "onDeviceSetConfigSuccess CONFIG_NAME: " + mParam.PictureFlip);
                sendEvent(reactContext, "onDeviceFlipSuccess", "0x1".equals(mParam.PictureFlip));
                sendEvent(reactContext, "onDeviceFlipHorizontalSuccess", "0x1".equals(mParam.PictureMirror));
                break;
            }
            case 1: {
                // After the widget is set, JS is told of success and the title and widget are
                // requested again; the widget reply comes back through onDeviceGetConfigSuccess as
                // onDeviceGetAVEncVideoSuccess.
                sendEvent(reactContext, "onDeviceSetWatermarkSuccess", true);
                FunSupport.getInstance().requestDeviceConfig(funDevice, "ChannelTitle");
                FunSupport.getInstance().requestDeviceConfig(funDevice, "AVEnc.VideoWidget", funDevice.CurrChannel);

                break;
            }
            case 2: {

                // A ChannelTitle set refreshes the same two configs but sends no success event.
                FunSupport.getInstance().requestDeviceConfig(funDevice, "ChannelTitle");
                FunSupport.getInstance().requestDeviceConfig(funDevice, "AVEnc.VideoWidget", funDevice.CurrChannel);
                break;
            }


        }
    }
    /**
     * Emits a string payload through the RCTDeviceEventEmitter JS module, where listeners
     * subscribe by event name.
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           String params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
    /**
     * Boolean overload, used for flip state and success flags.
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           boolean params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
    /**
     * Maps the failed config name to an index and reports false to JS. A ModifyPassword failure
     * emits onModifyPassword false and also onDeviceSetWatermarkSuccess false, while
     * Camera.Param.[0] and AVEnc.VideoWidget failures each emit onDeviceSetWatermarkSuccess false.
     */
    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer msgId) {
        int CONFIG_INDEX = -1;
        final String CONFIG_NAME_DEVSDCARDINFO_QUERYSDCARD = "AVEnc.VideoWidget";
        Log.d(TAG, "onDeviceSetConfigFailed: CameraInformation " + configName + " -> " + msgId);

        switch (configName) {
            case CONFIG_NAME_DEVSDCARDINFO_QUERYSDCARD: {
                CONFIG_INDEX = 2;
            }
            break;
            case "ModifyPassword":
                CONFIG_INDEX = 0;
                break;
            case "Camera.Param.[0]":
                CONFIG_INDEX = 1;
                break;
        }
        switch (CONFIG_INDEX) {
            case 0: {

                sendEvent(reactContext, "onModifyPassword", false);
                sendEvent(reactContext, "onDeviceSetWatermarkSuccess", false);
                break;
            }
            case 1: {
                sendEvent(reactContext, "onDeviceSetWatermarkSuccess", false);
                break;
            }
            case 2: {
                sendEvent(reactContext, "onDeviceSetWatermarkSuccess", false);
                break;
            }


        }
    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String s) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String s, Integer msgId) {

    }

    /**
     * Return the name of this module.
     *
     * @return name
     */
    @Override
    public String getName() {
        // JS reaches this module under this name through NativeModules.
        return "CameraInformation";
    }
}
