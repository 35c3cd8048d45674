/*
 * Keeps a camera's human-detection config as a JSON object read from the device and written back
 * to it. updateHumanDetect asks first for the channel's human rule limits, then for the config.
 * OnFunSDKResult stores each reply, tells the view whether detection is on, and reports whether a
 * save worked. Edits go into the same JSON, either as single keys (ShowTrack, Enable) or by
 * copying a whole bean's fields over it, and saveHumanDetect sends the JSON as it stands. The bean
 * form is built lazily and dropped whenever a key changes or a new config reply arrives.
 */
package com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.presenter;

import android.os.Message;

import com.basic.G;
import com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.constract.IntelligentVigilanceConstract;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.sdk.bean.ChannelHumanRuleLimitBean;
import com.lib.sdk.bean.HandleConfigData;
import com.evneBex.sdk.bean.HumanDetectionBeanXm2018;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and saves a camera's human detection (Detect.HumanDetection: Enable, ShowTrack, the
 * pedestrian rules) with the rule limits of its channel, and reports to the view, which may
 * still be null.
 */
public class IntelligentVigilancePresenter implements IFunSDKResult {

    private static final String CONFIG_NAME = "Detect.HumanDetection";

    private final String mDevSn;
    private final IntelligentVigilanceConstract.IHumanDetectView mView;
    private final int mUserId;
    /**
     * Starts empty, so before the first reply the getters read defaults: isShowTrack gives false
     * and the bean is parsed from "{}".
     */
    private JSONObject mHumanDetect = new JSONObject();
    /**
     * Cached bean of mHumanDetect. Null means the next getHumanDetection must parse it again.
     */
    private HumanDetectionBeanXm2018 mHumanDetection;
    private ChannelHumanRuleLimitBean mRuleLimit;

    public IntelligentVigilancePresenter(String devSn, IntelligentVigilanceConstract.IHumanDetectView view) {
        mDevSn = devSn;
        mView = view;
        mUserId = FunSDK.GetId(0, this);
    }

    /** The rule limits are asked first, so they are in before the detection config's reply. */
    public void updateHumanDetect() {
        FunSDK.DevCmdGeneral(mUserId, mDevSn, 1360, ChannelHumanRuleLimitBean.JSON_NAME, 4096, 10000, null, -1, 0);
        FunSDK.DevGetConfigByJson(mUserId, mDevSn, CONFIG_NAME, 4096, -1, 10000, 0);
    }

    public void saveHumanDetect() {
        // Sends the whole current JSON, wrapped by HandleConfigData under the config name. This
        // includes keys the device sent that no setter here touches.
        FunSDK.DevSetConfigByJson(mUserId, mDevSn, CONFIG_NAME,
                HandleConfigData.getSendData(CONFIG_NAME, "0x1", com.alibaba.fastjson.JSON.parse(mHumanDetect.toString())), -1, 10000, 0);
    }

    /** The config as a bean, the same one until the next reply, so changes to it can be set back. */
    public HumanDetectionBeanXm2018 getHumanDetection() {
        if (mHumanDetection == null) {
            mHumanDetection = com.alibaba.fastjson.JSON.parseObject(mHumanDetect.toString(), HumanDetectionBeanXm2018.class);
        }
        return mHumanDetection;
    }

    /** Takes the bean's values into the config that saveHumanDetect sends. */
    public void setHumanDetection(HumanDetectionBeanXm2018 humanDetection) {
        mHumanDetection = humanDetection;
        try {
            // The bean's keys overwrite or add to the stored JSON, while keys only the device sent
            // stay. For example, stored {A:1, B:2} plus a bean giving {A:3} leaves {A:3, B:2}.
            JSONObject values = new JSONObject(com.alibaba.fastjson.JSON.toJSONString(humanDetection));
            for (java.util.Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                mHumanDetect.put(key, values.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The channel's rule limits; without a reply, one that limits nothing. */
    public ChannelHumanRuleLimitBean getChannelHumanRuleLimitBean() {
        return mRuleLimit != null ? mRuleLimit : new ChannelHumanRuleLimitBean();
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
        // Dropping the cache makes the next getHumanDetection parse again, so the bean shows this
        // change.
        mHumanDetection = null;
        try {
            mHumanDetect.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent ex) {
        if (msg.what == 5128) {
            // A reply counts only when arg1 is zero or more and data is present. A body without
            // the config's key keeps the old JSON but still counts as ok.
            boolean ok = msg.arg1 >= 0 && ex.pData != null;
            if (ok) {
                try {
                    JSONObject body = new JSONObject(G.ToString(ex.pData)).optJSONObject(CONFIG_NAME);
                    if (body != null) {
                        mHumanDetect = body;
                        mHumanDetection = null;
                    }
                } catch (JSONException e) {
                    ok = false;
                }
            }
            if (mView != null) {
                // False covers both a failed read and detection that is switched off.
                mView.updateHumanDetectResult(ok && mHumanDetect.optBoolean("Enable"));
            }
        } else if (msg.what == 5131 && ChannelHumanRuleLimitBean.JSON_NAME.equals(ex.str)) {
            HandleConfigData<ChannelHumanRuleLimitBean> data = new HandleConfigData<>();
            // Replies with this id for other commands are skipped by the name check. A failed
            // parse keeps the earlier limits, or none if there were none.
            if (msg.arg1 >= 0 && ex.pData != null && data.getDataObj(G.ToString(ex.pData), ChannelHumanRuleLimitBean.class)) {
                mRuleLimit = data.getObj();
            }
        } else if (msg.what == 5129 && mView != null) {
            // A save is reported only by arg1, and nothing is read back afterwards.
            mView.saveHumanDetectResult(msg.arg1 >= 0);
        }
        return 0;
    }
}
