package com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.presenter;

import android.os.Message;

import com.basic.G;
import com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.constract.IntelligentVigilanceConstract;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.sdk.bean.HandleConfigData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and saves a camera's human detection (Detect.HumanDetection: Enable, ShowTrack) and
 * reports to the view, which may still be null.
 */
public class IntelligentVigilancePresenter implements IFunSDKResult {

    private static final String CONFIG_NAME = "Detect.HumanDetection";

    private final String mDevSn;
    private final IntelligentVigilanceConstract.IHumanDetectView mView;
    private final int mUserId;
    private JSONObject mHumanDetect = new JSONObject();

    public IntelligentVigilancePresenter(String devSn, IntelligentVigilanceConstract.IHumanDetectView view) {
        mDevSn = devSn;
        mView = view;
        mUserId = FunSDK.GetId(0, this);
    }

    public void updateHumanDetect() {
        FunSDK.DevGetConfigByJson(mUserId, mDevSn, CONFIG_NAME, 4096, -1, 10000, 0);
    }

    public void saveHumanDetect() {
        FunSDK.DevSetConfigByJson(mUserId, mDevSn, CONFIG_NAME,
                HandleConfigData.getSendData(CONFIG_NAME, "0x1", com.alibaba.fastjson.JSON.parse(mHumanDetect.toString())), -1, 10000, 0);
    }

    public boolean isShowTrack() {
        return mHumanDetect.optInt("ShowTrack") == 1;
    }

    public void setShowTrack(boolean showTrack) {
        put("ShowTrack", showTrack ? 1 : 0);
    }

    public void setHumanDetectEnable(boolean enable) {
        put("Enable", enable);
    }

    private void put(String key, Object value) {
        try {
            mHumanDetect.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent ex) {
        if (msg.what == 5128) {
            boolean ok = msg.arg1 >= 0 && ex.pData != null;
            if (ok) {
                try {
                    JSONObject body = new JSONObject(G.ToString(ex.pData)).optJSONObject(CONFIG_NAME);
                    if (body != null) {
                        mHumanDetect = body;
                    }
                } catch (JSONException e) {
                    ok = false;
                }
            }
            if (mView != null) {
                mView.updateHumanDetectResult(ok && mHumanDetect.optBoolean("Enable"));
            }
        } else if (msg.what == 5129 && mView != null) {
            mView.saveHumanDetectResult(msg.arg1 >= 0);
        }
        return 0;
    }
}
