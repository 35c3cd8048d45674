/*
 * Parses the motion-detect body into Enable, Level and the event object, and getJson writes them
 * back into that same body so that unmodelled keys survive. getSendMsg runs getJson first and then
 * wraps the body with Name and SessionID. A failed onParse leaves the fields and body from the
 * last good parse, or the defaults false and 0.
 */
package com.evneBex.funsdk.support.config;

import com.caltazo.Common.TimeSectionCustom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Motion detection: on/off, sensitivity and what an alarm does (event).
 */
public class DetectMotion extends BaseConfig {
    public static final String CONFIG_NAME = "Detect.MotionDetect";

    public boolean Enable;
    public int Level;
    public TimeSectionCustom event = new TimeSectionCustom();
    private JSONObject mBody = new JSONObject();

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
        Enable = mBody.optBoolean("Enable");
        Level = mBody.optInt("Level");
        JSONObject handler = mBody.optJSONObject("EventHandler");
        // An absent EventHandler still reaches event.parse, as an empty object.
        event.parse(handler == null ? new JSONObject() : handler);
        return true;
    }

    /** The config as the device keeps it, with the current values. */
    public String getJson() {
        try {
            mBody.put("Enable", Enable);
            mBody.put("Level", Level);
            JSONObject handler = event.toJson();
            // A null from toJson keeps the EventHandler read from the device unchanged.
            if (handler != null) {
                mBody.put("EventHandler", handler);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mBody.toString();
    }

    @Override
    public String getSendMsg() {
        // getJson's string is discarded; the call is made for its update of mBody.
        getJson();
        return sendWith(mBody);
    }
}
