/*
 * Reads the BroadTrends pair out of the extra picture config into broadTrends and writes it back
 * on send, keeping the rest of the parsed body. mBody starts empty and the fields start at zero,
 * so a send before a successful onParse carries only BroadTrends.
 */
package com.evneBex.funsdk.support.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extra picture settings; broadTrends is the wide dynamic range (AutoGain on/off, Gain level).
 */
public class CameraParamEx extends BaseConfig {
    public static final String CONFIG_NAME = "Camera.ParamEx";

    public BroadTrends broadTrends = new BroadTrends();
    private transient JSONObject mBody = new JSONObject();

    public static class BroadTrends {
        public int AutoGain;
        public int Gain;
    }

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    @Override
    public boolean onParse(String json) {
        if (!super.onParse(json) || getConfigBody() == null) {
            return false;
        }
        mBody = getConfigBody();
        JSONObject trends = mBody.optJSONObject("BroadTrends");
        // Without a BroadTrends object, the previous values (zero at first) stay.
        if (trends != null) {
            broadTrends.AutoGain = trends.optInt("AutoGain");
            broadTrends.Gain = trends.optInt("Gain");
        }
        return true;
    }

    @Override
    public String getSendMsg() {
        try {
            // A fresh object replaces the device's BroadTrends, so it is sent holding only
            // AutoGain and Gain.
            JSONObject trends = new JSONObject();
            trends.put("AutoGain", broadTrends.AutoGain);
            trends.put("Gain", broadTrends.Gain);
            mBody.put("BroadTrends", trends);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendWith(mBody);
    }
}
