/*
 * Controls a device's pan-tilt presets and tours through FunSDK and passes SDK replies on to one
 * OnDevManagerListener. The constructor registers the object with FunSDK.GetId to obtain the
 * handle that every request uses, and release unregisters it. Each command method fills an
 * OPPTZControlBean with a command string, channel and preset, turns it into JSON with
 * HandleConfigData.getSendData, and sends it with DevCmdGeneral under command id 1400. It tags the
 * request with a PRESET_* code as its sequence value. Replies come back asynchronously through
 * OnFunSDKResult, which dispatches on the message id.
 */
package com.manager.device.config.preset;

import android.os.Message;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.sdk.bean.HandleConfigData;
import com.lib.sdk.bean.OPPTZControlBean;
import com.manager.device.DeviceManager;
import com.manager.device.config.DevConfigInfo;
import com.manager.device.config.DevConfigManager;

public class PresetManager implements IPresetManager, IFunSDKResult {
    /**
     * Device id sent with every request and passed back to the listener with results.
     */
    private String devId;

    // 预置点新增
    public static final int PRESET_ADD = 1;
    // 预置点删除
    public static final int PRESET_REMOVE = 2;
    // 预置点编辑
    public static final int PRESET_EDIT = 3;
    // 修改预置点名称
    public static final int PRESET_MODIFY_NAME = 4;
    // 预置点转动
    public static final int PRESET_TURN_TO = 5;
    // 添加巡航预置点
    public static final int PRESET_ADD_TOUR = 6;
    // 启动巡航
    public static final int PRESET_START_TOUR = 7;
    // 停止巡航
    public static final int PRESET_STOP_TOUR = 8;
    // 清空巡航预置点
    public static final int PRESET_CLEAR_TOUR = 9;
    // 删除巡航预置点
    public static final int PRESET_DELETE_TOUR = 10;


    /**
     * SDK user id from FunSDK.GetId; it is 0 before registration, and release sets it back to 0.
     */
    private int handle;
    /**
     * Receives results and is also the listener stored in each DevConfigInfo created here.
     */
    private DeviceManager.OnDevManagerListener listener;

    public PresetManager(String devId, DeviceManager.OnDevManagerListener listener) {
        this.devId = devId;
        // Registers this object as the IFunSDKResult for the returned handle, so SDK results can
        // be delivered to OnFunSDKResult.
        handle = FunSDK.GetId(handle, this);
        this.listener = listener;
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Only message ids 5105, 5128 and 5131 are handled; any other id is ignored, and the
        // method returns 0 in every case.
        int what = msg.what;
        switch (what) {
            case 5105:

                // For 5105 the listener sees only the raw message, and only if it implements
                // OnDevConfigResultListener.
                if (listener instanceof DevConfigManager.OnDevConfigResultListener) {
                    ((DevConfigManager.OnDevConfigResultListener) listener).onFunSDKResult(msg, msgContent);
                }
                break;
            case 5128:
                int errorId = msg.arg1;
                // A non-negative arg1 counts as success, and the payload is converted to a String
                // with G.ToString; a negative arg1 is passed on as the error id together with
                // msgContent.str.
                if (errorId >= 0) {
                    listener.onSuccess(devId, what, G.ToString(msgContent.pData));
                } else {
                    listener.onFailed(devId, what, msgContent.str, errorId);
                }
                // After the success or failure callback, a listener that also implements
                // OnDevConfigResultListener receives the raw message as well.
                if (listener instanceof DevConfigManager.OnDevConfigResultListener) {
                    ((DevConfigManager.OnDevConfigResultListener) listener).onFunSDKResult(msg, msgContent);
                }
                break;
            case 5131:
                errorId = msg.arg1;
                if (errorId >= 0) {
                    // Unlike 5128, the payload is passed on unconverted as the raw pData object.
                    listener.onSuccess(devId, what, msgContent.pData);
                } else {
                    listener.onFailed(devId, what, msgContent.str, errorId);
                }
                if (listener instanceof DevConfigManager.OnDevConfigResultListener) {
                    ((DevConfigManager.OnDevConfigResultListener) listener).onFunSDKResult(msg, msgContent);
                }
                break;
        }
        return 0;
    }

    @Override
    public boolean getPresetList(int channel) {
        // Here the channel is sent as the config's channel id, whereas the command methods below
        // put it inside the bean and pass -1 as the channel argument.
        DevConfigInfo configInfo = DevConfigInfo.create(listener);
        configInfo.setJsonName("Uart.PTZPreset");
        configInfo.setChnId(channel);
        FunSDK.DevGetConfigByJson(handle, devId, configInfo.getJsonName(), 1024,
                configInfo.getChnId(), configInfo.getTimeOut(), configInfo.getSeq());
        // Returns true whatever the SDK call does; the result is delivered asynchronously.
        return true;
    }


    @Override
    public boolean addPreset(int channel, int preset) {
        // Delegates with an empty preset name.
        return addPreset(channel, preset, "");
    }

    @Override
    public boolean addPreset(int channel, int preset, String presetName) {
        // Presets outside 1 to 255 are rejected before anything is sent; for example, 0 or 256
        // returns false.
        if (preset < 1 || preset > 255) {
            return false;
        }

        DevConfigInfo configInfo = DevConfigInfo.create(listener);
        OPPTZControlBean bean = new OPPTZControlBean();
        bean.Command = "SetPreset";
        OPPTZControlBean.Parameter parameter = bean.Parameter;
        parameter.Channel = channel;
        parameter.Preset = preset;
        parameter.PresetName = presetName;

        String sendData = HandleConfigData.getSendData("OPPTZControl", "0x08", bean);
        configInfo.setJsonName("OPPTZControl");
        configInfo.setCmdId(1400);
        configInfo.setJsonData(sendData);
        // PRESET_ADD tags this request, while editPreset sends the same SetPreset command tagged
        // PRESET_EDIT and without a name.
        configInfo.setSeq(PRESET_ADD);
        int rst = FunSDK.DevCmdGeneral(handle, devId, configInfo.getCmdId(), configInfo.getJsonName(),
                -1, configInfo.getTimeOut(), sendData.getBytes(), 0, configInfo.getSeq());
        // This is the only command method that reports the DevCmdGeneral result: a negative return
        // gives false.
        if (rst >= 0) {
            return true;
        }

        return false;
    }

    @Override
    public boolean controlTour(int channel, int preset, int tour, String command) {
        // Defaults step to 3 and tourTimes to 1.
        return controlTour(channel, preset, tour, command, 3, 1);
    }

    @Override
    public boolean controlTour(int channel, int preset, int tour, String command, int step, int tourTimes) {
        // Only a negative tour number is rejected; preset is not range-checked here.
        if (tour < 0) {
            return false;
        }

        DevConfigInfo configInfo = DevConfigInfo.create(listener);
        OPPTZControlBean bean = new OPPTZControlBean();
        bean.Command = command;
        OPPTZControlBean.Parameter parameter = bean.Parameter;
        parameter.Channel = channel;
        parameter.Preset = preset;
        parameter.Tour = tour;
        parameter.Step = step;
        parameter.TourTimes = tourTimes;

        String sendData = HandleConfigData.getSendData("OPPTZControl", "0x08", bean);
        configInfo.setJsonName("OPPTZControl");
        configInfo.setCmdId(1400);
        configInfo.setJsonData(sendData);
        configInfo.setChnId(channel);
        // Maps the command string to a sequence code; any other string is sent without this method
        // setting a sequence, and a null command throws NullPointerException at this switch.
        switch (command) {
            case "AddTour":
                configInfo.setSeq(PRESET_ADD_TOUR);
                break;
            case "StartTour":
                configInfo.setSeq(PRESET_START_TOUR);
                break;
            case "StopTour":
                configInfo.setSeq(PRESET_STOP_TOUR);
                break;
            case "ClearTour":
                configInfo.setSeq(PRESET_CLEAR_TOUR);
                break;
            case "DeleteTour":
                configInfo.setSeq(PRESET_DELETE_TOUR);
                break;
        }

        FunSDK.DevCmdGeneral(handle, devId, configInfo.getCmdId(), configInfo.getJsonName(),
                -1, configInfo.getTimeOut(), sendData.getBytes(), 0, configInfo.getSeq());

        // Returns true even when DevCmdGeneral returns a negative result.
        return true;

    }

    @Override
    public boolean clearPreset(int channel, int preset) {
        // Unlike the add, edit, rename and turn methods, this one does not range-check the preset.
        DevConfigInfo configInfo = DevConfigInfo.create(listener);
        OPPTZControlBean bean = new OPPTZControlBean();
        bean.Command = "ClearPreset";
        OPPTZControlBean.Parameter parameter = bean.Parameter;
        parameter.Channel = channel;
        parameter.Preset = preset;

        String sendData = HandleConfigData.getSendData("OPPTZControl", "0x08", bean);
        configInfo.setJsonName("OPPTZControl");
        configInfo.setCmdId(1400);
        configInfo.setJsonData(sendData);
        configInfo.setSeq(PRESET_REMOVE);
        FunSDK.DevCmdGeneral(handle, devId, configInfo.getCmdId(), configInfo.getJsonName(),
                -1, configInfo.getTimeOut(), sendData.getBytes(), 0, configInfo.getSeq());

        return true;
    }

    @Override
    public boolean editPreset(int channel, int preset) {
        if (preset < 1 || preset > 255) {
            return false;
        }
        DevConfigInfo configInfo = DevConfigInfo.create(listener);
        OPPTZControlBean bean = new OPPTZControlBean();
        bean.Command = "SetPreset";
        OPPTZControlBean.Parameter parameter = bean.Parameter;
        parameter.Channel = channel;
        parameter.Preset = preset;

        String sendData = HandleConfigData.getSendData("OPPTZControl", "0x08", bean);
        configInfo.setJsonName("OPPTZControl");
        configInfo.setCmdId(1400);
        configInfo.setJsonData(sendData);
        configInfo.setSeq(PRESET_EDIT);
        FunSDK.DevCmdGeneral(handle, devId, configInfo.getCmdId(), configInfo.getJsonName(),
                -1, configInfo.getTimeOut(), sendData.getBytes(), 0, configInfo.getSeq());

        return true;
    }

    @Override
    public boolean modifyPresetName(int channel, int preset, String presetName) {
        // Rejects a null name as well as an out-of-range preset; an empty name passes.
        if (preset < 1 || preset > 255 || presetName == null) {
            return false;
        }
        DevConfigInfo configInfo = DevConfigInfo.create(listener);
        OPPTZControlBean bean = new OPPTZControlBean();
        bean.Command = "SetPresetName";
        OPPTZControlBean.Parameter parameter = bean.Parameter;
        parameter.Channel = channel;
        parameter.Preset = preset;
        parameter.PresetName = presetName;

        String sendData = HandleConfigData.getSendData("OPPTZControl", "0x08", bean);
        configInfo.setJsonName("OPPTZControl");
        configInfo.setCmdId(1400);
        configInfo.setJsonData(sendData);
        configInfo.setSeq(PRESET_MODIFY_NAME);
        FunSDK.DevCmdGeneral(handle, devId, configInfo.getCmdId(), configInfo.getJsonName(),
                -1, configInfo.getTimeOut(), sendData.getBytes(), 0, configInfo.getSeq());

        return true;
    }

    @Override
    public void release() {
        // Unregisters the SDK handle and zeroes it; the listener field is kept.
        FunSDK.UnRegUser(handle);
        handle = 0;
    }

    @Override
    public boolean turnPreset(int channel, int preset) {
        if (preset < 1 || preset > 255) {
            return false;
        }

        DevConfigInfo configInfo = DevConfigInfo.create(listener);
        OPPTZControlBean bean = new OPPTZControlBean();
        // Sends GotoPreset tagged PRESET_TURN_TO, after the same 1 to 255 check as addPreset.
        bean.Command = "GotoPreset";
        OPPTZControlBean.Parameter parameter = bean.Parameter;
        parameter.Channel = channel;
        parameter.Preset = preset;

        String sendData = HandleConfigData.getSendData("OPPTZControl", "0x08", bean);
        configInfo.setJsonName("OPPTZControl");
        configInfo.setCmdId(1400);
        configInfo.setJsonData(sendData);
        configInfo.setSeq(PRESET_TURN_TO);
        FunSDK.DevCmdGeneral(handle, devId, configInfo.getCmdId(), configInfo.getJsonName(),
                -1, configInfo.getTimeOut(), sendData.getBytes(), 0, configInfo.getSeq());

        return true;
    }
}
