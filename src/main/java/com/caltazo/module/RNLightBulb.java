/*
 * Reads and writes a camera's light-bulb settings over FunSDK for React Native. initData registers
 * a handle and starts asynchronous requests. Each reply lands in OnFunSDKResult, which parses the
 * JSON into the device's config store and chains the next request: FishEyePlatform leads to
 * Camera.FishEye, and SystemFunction leads to Camera.WhiteLight. The flags set along the way,
 * supportBulb and DeviceBulbType, decide whether handlerConfigData emits EVENT_ON_DATA with the
 * white-light config. setConfigLightBulb edits the cached Camera.WhiteLight and sendConfigJson
 * writes configs back, with success reported as EVENT_ON_SET_DATA.
 */
package com.caltazo.module;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.basic.G;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.caltazo.Common.FunctionCommon;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.evneBex.funsdk.support.FunLog;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.config.BaseConfig;
import com.evneBex.funsdk.support.config.CameraFishEye;
import com.evneBex.funsdk.support.config.CameraWhiteLight;
import com.evneBex.funsdk.support.config.FishEyePlatform;
import com.evneBex.funsdk.support.config.SystemFunction;
import com.evneBex.funsdk.support.models.FunDevice;

public class RNLightBulb extends ReactContextBaseJavaModule implements IFunSDKResult {
    private static final String TAG = "DEBUG123";
    private ReactApplicationContext reactContext;
    /**
     * Gates the white-light requests and handlerConfigData. SystemFunction replies assign it
     * either way, while FishEyePlatform can only set it true, so the order of replies decides the
     * final value.
     */
    private boolean supportBulb = false;
    private FunDevice funDevice;

    /**
     * 0 until the first initData registers it; every later request reuses the same handle.
     */
    private int mHander;
    private boolean ifSupportInteLLigent = false;
    /**
     * Set by the latest Camera.FishEye or Camera.WhiteLight reply; handlerConfigData branches on
     * it.
     */
    private CameraBulbType DeviceBulbType;
    private final String EVENT_ON_GET_DATA = "EVENT_ON_DATA";
    private final String EVENT_ON_SET_DATA = "EVENT_ON_SET_DATA";

    public RNLightBulb(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @ReactMethod
    private void initData(String deviceId) {
        // Registration happens once; later calls for other devices keep the handle.
        if (mHander == 0) {
            mHander = FunSDK.RegUser(this);
        }
        funDevice = FunSupport.getInstance().findDeviceBySn(deviceId);
        if (null == funDevice) {
            // With no device a toast is shown and nothing is requested.
            Toast.makeText(reactContext, "Thiết bị không tồn tại trên hệ thống", Toast.LENGTH_SHORT).show();
            return;
        }

        // FishEyePlatform is fetched by a general command with sub-command 1360; its reply arrives
        // as 5131 with ex.str naming it.
        getConfigDataByCmd("FishEyePlatform", 1360);
        SystemFunction systemFunction = (SystemFunction) funDevice.getConfig("SystemFunction");
        // If SystemFunction is not cached it is requested, and supportBulb is decided when the
        // reply arrives; otherwise it is decided now from the cache.
        if (null == systemFunction) {
            Log.d(TAG, "initData: systemFunction == null");
            getConfigData("SystemFunction");
        } else {
            Log.d(TAG, "initData: " + systemFunction.toString());
            supportBulb = getSupportOfWhiteLight(systemFunction, "SupportCameraWhiteLight");
            ifSupportInteLLigent = getSupportOfWhiteLight(systemFunction, "SupportDoubleLightBulb");
        }

        // Only when support is already known from the cache; otherwise the SystemFunction reply
        // requests it.
        if (supportBulb) {
            getConfigData("Camera.WhiteLight");
        }
    }

    @ReactMethod
    private void setConfigLightBulb(String WorkModeText, int START_HOUR, int START_MINUTE, int END_HOUR, int END_MINUTE, int sensitivity, int switchTime) {
        // Does nothing until initData has loaded Camera.WhiteLight. The fields are written
        // on the object funDevice returns, and sendConfigJson sends that object.
        CameraWhiteLight cameraWhiteLight = (CameraWhiteLight) funDevice.getConfig("Camera.WhiteLight");
        if (cameraWhiteLight == null) {
            return;
        }
        cameraWhiteLight.WorkMode = WorkModeText;
        cameraWhiteLight.moveTrigLight.Level = sensitivity;
        cameraWhiteLight.moveTrigLight.Duration = switchTime;
        // Set Schedule Time for Smart FishEyeBulb
        cameraWhiteLight.workPeriod.SHour = START_HOUR;
        cameraWhiteLight.workPeriod.SMinute = START_MINUTE;
        cameraWhiteLight.workPeriod.EHour = END_HOUR;
        cameraWhiteLight.workPeriod.EMinute = END_MINUTE;
        // Also resends any cached Camera.FishEye alongside the edited white-light config.
        sendConfigJson();
    }

    /**
     * Each cached config is sent on its own and a missing one is skipped. funDevice.getId() goes
     * as the last argument, matching what the get requests pass.
     */
    private void sendConfigJson() {
        CameraFishEye cameraFishEye = (CameraFishEye) funDevice.getConfig("Camera.FishEye");
        CameraWhiteLight cameraWhiteLight = (CameraWhiteLight) funDevice.getConfig("Camera.WhiteLight");

        if (null != cameraFishEye)
            FunSDK.DevSetConfigByJson(mHander, funDevice.getDevSn(), "Camera.FishEye", cameraFishEye.getSendMsg(), -1, 10000, funDevice.getId());

        if (null != cameraWhiteLight) {
            Log.d(TAG, cameraWhiteLight.getSendMsg());
            FunSDK.DevSetConfigByJson(mHander, funDevice.getDevSn(), "Camera.WhiteLight", cameraWhiteLight.getSendMsg(), -1, 10000, funDevice.getId());
        }
    }

    /**
     * Uses the device's current channel; ex.seq in the reply carries funDevice.getId() so
     * OnFunSDKResult can find the device again.
     */
    private void getConfigDataByCmd(String configName, int subCmdId) {
        FunSDK.DevCmdGeneral(mHander, funDevice.getDevSn(), subCmdId,
                configName, 1024, 10000, null, funDevice.CurrChannel, funDevice.getId());
    }

    private void getConfigData(String configName) {
        FunSDK.DevGetConfigByJson(mHander, funDevice.getDevSn(), configName, 4096, -1, 10000, funDevice.getId());
    }

    /**
     * Searches every OtherFunction group in order and returns the isSupport of the first item
     * whose attrName matches; false when none matches.
     */
    private boolean getSupportOfWhiteLight(SystemFunction systemFunction, String nameAttr) {
        boolean bSupport = false;

        for (SystemFunction.FunctionAttr tempAttr : systemFunction.getFunctionAttrs()) {
            if (tempAttr.name.equals("OtherFunction")) {
                for (SystemFunction.FunctionItem item : tempAttr.funcs) {
                    if (item.attrName.equals(nameAttr)) {
                        bSupport = item.isSupport;
                        return bSupport;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Does nothing unless supportBulb is set or the matching config is cached. The normal bulb
     * type is only logged; only the smart type emits EVENT_ON_GET_DATA.
     */
    private void handlerConfigData() {
        if (!supportBulb) {
            return;
        }
        if (DeviceBulbType == CameraBulbType.NORMALFISHEYEBULB) {
            //normal type
            CameraFishEye cameraFishEye = (CameraFishEye) funDevice.getConfig("Camera.FishEye");
            if (cameraFishEye == null)
                return;

            Log.d(TAG, "refreshView mCameraFishEye : " + cameraFishEye.toString());
        }
        if (DeviceBulbType == CameraBulbType.SMARTFISHEYEBULB) {
            //smart type
            CameraWhiteLight cameraWhiteLight = (CameraWhiteLight) funDevice.getConfig("Camera.WhiteLight");
            if (cameraWhiteLight == null)
                return;
            Log.d(TAG, "refreshView cameraWhiteLight : " + cameraWhiteLight.toString());

            FunctionCommon.sendEvent(reactContext, EVENT_ON_GET_DATA, cameraWhiteLight.getSendMsgObj());
        }
    }



    @Override
    public int OnFunSDKResult(Message msg, MsgContent ex) {
        // arg1 of 0 or less counts as failure and is dropped with no event to JS.
        if (msg.arg1 <= 0) {
            //failed
            Log.d(TAG, "OnFunSDKResult: < 0");
            return 0;
        }

        switch (msg.what) {
            case 5129: { // config set by json
                Log.d(TAG, "OnFunSDKResult: Setting Success !!");
                // The fixed payload is sent only for the Camera.WhiteLight reply.
                if ("Camera.WhiteLight".equals(ex.str)) {
                    FunctionCommon.sendEvent(reactContext, EVENT_ON_SET_DATA, "{\"Camera.WhiteLight\":true}");
                }
            }
            return 0;
            case 5128: // config got by json
            case 5131: { // general device command
                // Replies for another device, or for a device replaced by a later initData, are
                // ignored.
                FunDevice funDevice = FunSupport.getInstance().findDeviceById(ex.seq);
                if (funDevice == null || funDevice != this.funDevice)
                    return 0;

                // Without pData nothing is parsed, but the chain below still runs on whatever is
                // cached.
                if (ex.pData != null) {
                    String json = G.ToString(ex.pData);
                    FunLog.i(TAG, "EUIMSG.DEV_GET_JSON --> json: " + json);
                    FunLog.i(TAG,"configName = " + ex.str);

                    if (null == json) {
                        Log.d(TAG, "OnFunSDKResult: Can not get json !!");
                        return 0;
                    }

                    try {
                        String configName = ex.str;
                        // A parsed config is stored only when onParse succeeds; a failed parse
                        // returns before the chain, while an exception is printed and the chain
                        // still runs.
                        BaseConfig baseConfig = funDevice.checkConfig(configName);
                        boolean suc = baseConfig.onParse(json);
                        if (suc) {
                            funDevice.setConfig(baseConfig);
                        } else {
                            Log.d(TAG, "OnFunSDKResult: Can not get json !!");
                            return 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // FishEyePlatform with LedAbility 1 turns support on and then fetches
                // Camera.FishEye.
                if (ex.str.equals("FishEyePlatform")) {
                    FishEyePlatform fishEyePlatform = (FishEyePlatform) funDevice.getConfig("FishEyePlatform");
                    if (null != fishEyePlatform) {
                        if (fishEyePlatform.LedAbility == 1) {
                            supportBulb = true;
                        }
                    }
                    if (supportBulb) {
                        getConfigData("Camera.FishEye");
                    }
                } else if (ex.str.equals("Camera.FishEye")) {
                    // The type is set before handlerConfigData so it takes the normal-bulb branch;
                    // any exception there is dropped.
                    DeviceBulbType = CameraBulbType.NORMALFISHEYEBULB;
                    try {
                        handlerConfigData();
                        Log.d(TAG, "OnFunSDKResult: running");
                    } catch (Exception e) {

                    }
                } else if (ex.str.equals("SystemFunction")) {
                    SystemFunction systemFunction = (SystemFunction) funDevice.getConfig("SystemFunction");
                    if (null != systemFunction) {
                        supportBulb = getSupportOfWhiteLight(systemFunction, "SupportCameraWhiteLight");
                        ifSupportInteLLigent = getSupportOfWhiteLight(systemFunction, "SupportDoubleLightBulb");
                    }

                    if (supportBulb) {
                        getConfigData("Camera.WhiteLight");
                    }
                } else if (ex.str.equals("Camera.WhiteLight")) {
                    // The type is set before handlerConfigData so it takes the smart-bulb branch
                    // and emits EVENT_ON_DATA.
                    DeviceBulbType = CameraBulbType.SMARTFISHEYEBULB;
                    try {
                        handlerConfigData();
                        Log.d(TAG, "OnFunSDKResult: running");
                    } catch (Exception e) {

                    }
                }
            }
            return 0;
            default: {
                return 0;
            }

        }
    }

    /**
     * Which bulb config arrived last, as recorded in DeviceBulbType.
     */
    enum CameraBulbType {
        NORMALFISHEYEBULB,
        SMARTFISHEYEBULB,
    }
    @Override
    public String getName() {
        // The module name JavaScript uses to reach these methods.
        return "RNLightBulb";
    }
}
