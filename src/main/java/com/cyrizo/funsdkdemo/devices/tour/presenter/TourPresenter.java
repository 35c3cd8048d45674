/*
 * Drives a camera's PTZ tour, timed tour and motion tracking through FunSDK under one registered
 * id. Reads, and writes of the timed tour and tracking, go as JSON configs. Adding and deleting
 * tour points go as OPPTZControl commands. OnFunSDKResult sends every negative result to onFailed,
 * and otherwise sorts replies by message id and config name. The tracking config is kept between
 * calls, so each switch or sensitivity change sends the other field as it was last read or set.
 */
package com.cyrizo.funsdkdemo.devices.tour.presenter;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.basic.G;
import com.cyrizo.funsdkdemo.devices.tour.listener.TourContract;
import com.cyrizo.funsdkdemo.devices.tour.model.bean.PTZTourBean;
import com.evneBex.funsdk.support.FunError;
import com.evneBex.funsdk.support.models.FunDevice;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.sdk.bean.DetectTrackBean;
import com.lib.sdk.bean.HandleConfigData;

/**
 * A camera's PTZ tour (Uart.PTZTour, changed by OPPTZControl commands), its timed tour
 * (General.TimimgPtzTour) and its motion tracking (Detect.DetectTrack).
 */
public class TourPresenter implements TourContract.ITourPresenter, IFunSDKResult {

    private static final String TOUR = "Uart.PTZTour";
    private static final String PTZ = "OPPTZControl";
    private static final String TIMING = "General.TimimgPtzTour";

    private final TourContract.ITourView mView;
    private final FunDevice mDevice;
    private final int mUserId;
    /**
     * Starts as a new bean and is replaced by each reply that parses. Before any reply, the set
     * calls send whatever the new bean holds.
     */
    private DetectTrackBean mDetectTrack = new DetectTrackBean();

    public TourPresenter(Context context, TourContract.ITourView view, FunDevice device) {
        mView = view;
        mDevice = device;
        mUserId = FunSDK.GetId(0, this);
    }

    @Override
    public void getTour() {
        // The tour is read for the device's current channel, while tracking below is read with -1.
        FunSDK.DevGetConfigByJson(mUserId, mDevice.devSn, TOUR, 4096, mDevice.CurrChannel, 10000, 0);
    }

    @Override
    public void getDetectTrack() {
        FunSDK.DevGetConfigByJson(mUserId, mDevice.devSn, DetectTrackBean.JSON_NAME, 4096, -1, 10000, 0);
    }

    @Override
    public void deleteTour(int channel, int presetId) {
        // A delete always names tour 1, whatever tour id was given to addTour.
        ptz("DeleteTour", channel, 1, presetId);
    }

    @Override
    public void addTour(int channel, int tourId, int presetId) {
        ptz("AddTour", channel, tourId, presetId);
    }

    private void ptz(String command, int channel, int tour, int preset) {
        JSONObject parameter = new JSONObject();
        parameter.put("Channel", channel);
        parameter.put("Tour", tour);
        parameter.put("Preset", preset);
        JSONObject control = new JSONObject();
        control.put("Command", command);
        control.put("Parameter", parameter);
        // The preset is passed as the last argument, and the reply branch reads ex.seq as the
        // preset id it reports, so the two have to match.
        FunSDK.DevCmdGeneral(mUserId, mDevice.devSn, 1400, PTZ, 4096, 10000,
                HandleConfigData.getSendData(PTZ, "0x1", control).getBytes(), channel, preset);
    }

    @Override
    public void setDetectTrackSwitch(int enable) {
        // Only the enable field changes here; the sensitivity goes as it was last read or set.
        mDetectTrack.setEnable(enable);
        FunSDK.DevSetConfigByJson(mUserId, mDevice.devSn, DetectTrackBean.JSON_NAME,
                HandleConfigData.getSendData(DetectTrackBean.JSON_NAME, "0x1", mDetectTrack), -1, 10000, 0);
    }

    @Override
    public void setSensitivity(int sensitivity) {
        mDetectTrack.setSensitivity(sensitivity);
        FunSDK.DevSetConfigByJson(mUserId, mDevice.devSn, DetectTrackBean.JSON_NAME,
                HandleConfigData.getSendData(DetectTrackBean.JSON_NAME, "0x1", mDetectTrack), -1, 10000, 0);
    }

    @Override
    public void setTimingPtzTour(boolean enable, int timeMs) {
        JSONObject timing = new JSONObject();
        timing.put("Enable", enable);
        timing.put("TimeInterval", timeMs);
        // Built fresh on each call, so only Enable and TimeInterval are sent.
        FunSDK.DevSetConfigByJson(mUserId, mDevice.devSn, TIMING,
                HandleConfigData.getSendData(TIMING, "0x1", timing), -1, 10000, 0);
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent ex) {
        // Any negative arg1 goes to onFailed before the id is checked, so no branch below sees a
        // failure.
        if (msg.arg1 < 0) {
            mView.onFailed(msg, ex, FunError.getErrorStr(msg.arg1));
            return 0;
        }
        String json = ex.pData == null ? null : G.ToString(ex.pData);
        if (msg.what == 5128 && TOUR.equals(ex.str)) {
            HandleConfigData<PTZTourBean> data = new HandleConfigData<>();
            // A tour reply that does not parse still calls onLoadTours, with an empty tour of id
            // 0.
            mView.onLoadTours(data.getDataObj(json, PTZTourBean.class) ? data.getObj() : new PTZTourBean());
        } else if (msg.what == 5128 && DetectTrackBean.JSON_NAME.equals(ex.str)) {
            HandleConfigData<DetectTrackBean> data = new HandleConfigData<>();
            if (data.getDataObj(json, DetectTrackBean.class)) {
                mDetectTrack = data.getObj();
            }
            // If parsing fails, the last known tracking state is reported again.
            mView.onUpdateDetectTrack(mDetectTrack.getEnable() == 1, mDetectTrack.getSensitivity());
        } else if (msg.what == 5129 && DetectTrackBean.JSON_NAME.equals(ex.str)) {
            mView.onSaveDetectTrack(mDetectTrack.getEnable() == 1);
        } else if (msg.what == 5129 && TIMING.equals(ex.str)) {
            mView.onSaveTimimgPtzTourResult(true);
        } else if (msg.what == 5131 && PTZ.equals(ex.str) && json != null) {
            JSONObject control = JSON.parseObject(json).getJSONObject(PTZ);
            // A reply without the control block gives an empty command. Commands other than
            // AddTour and DeleteTour fall through with no callback.
            String command = control == null ? "" : control.getString("Command");
            if ("AddTour".equals(command)) {
                mView.onTourAdded(ex.seq);
            } else if ("DeleteTour".equals(command)) {
                mView.onTourDeleted(ex.seq);
            }
        }
        return 0;
    }
}
