/*
 * Copies the white-light config body into WorkMode, moveTrigLight and workPeriod on parse. Before
 * the body is returned or sent, it puts them back into that same body, so keys the class does not
 * model are kept. getSendMsgObj gives only the body, and getSendMsg adds the Name and SessionID
 * wrapper. A missing MoveTrigLight or WorkPeriod object leaves its fields at their previous
 * values.
 */
package com.evneBex.funsdk.support.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The camera's white light: mode, the motion trigger (Level, Duration) and the working hours.
 */
public class CameraWhiteLight extends BaseConfig {
    public static final String CONFIG_NAME = "Camera.WhiteLight";

    public String WorkMode;
    public MoveTrigLight moveTrigLight = new MoveTrigLight();
    public WorkPeriod workPeriod = new WorkPeriod();
    private JSONObject mBody = new JSONObject();

    public static class MoveTrigLight {
        public int Level;
        public int Duration;
    }

    public static class WorkPeriod {
        public int SHour;
        public int SMinute;
        public int EHour;
        public int EMinute;
        /**
         * Enable defaults to 1, both here and in onParse when WorkPeriod lacks it. The other time
         * fields default to 0.
         */
        public int Enable = 1;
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
        // optString gives "" when WorkMode is missing, so after a successful parse WorkMode is
        // never null.
        WorkMode = mBody.optString("WorkMode");
        JSONObject trig = mBody.optJSONObject("MoveTrigLight");
        if (trig != null) {
            moveTrigLight.Level = trig.optInt("Level");
            moveTrigLight.Duration = trig.optInt("Duration");
        }
        JSONObject period = mBody.optJSONObject("WorkPeriod");
        if (period != null) {
            workPeriod.SHour = period.optInt("SHour");
            workPeriod.SMinute = period.optInt("SMinute");
            workPeriod.EHour = period.optInt("EHour");
            workPeriod.EMinute = period.optInt("EMinute");
            workPeriod.Enable = period.optInt("Enable", 1);
        }
        return true;
    }

    /** The light's settings as one JSON object (what the JS app gets). */
    public String getSendMsgObj() {
        try {
            // Before any parse WorkMode is null, and org.json's put with a null value removes the
            // key instead of storing it.
            mBody.put("WorkMode", WorkMode);
            JSONObject trig = new JSONObject();
            trig.put("Level", moveTrigLight.Level);
            trig.put("Duration", moveTrigLight.Duration);
            mBody.put("MoveTrigLight", trig);
            JSONObject period = new JSONObject();
            period.put("SHour", workPeriod.SHour);
            period.put("SMinute", workPeriod.SMinute);
            period.put("EHour", workPeriod.EHour);
            period.put("EMinute", workPeriod.EMinute);
            period.put("Enable", workPeriod.Enable);
            mBody.put("WorkPeriod", period);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mBody.toString();
    }

    @Override
    public String getSendMsg() {
        // Called to refresh mBody from the fields; its returned string is not needed here.
        getSendMsgObj();
        return sendWith(mBody);
    }
}
