/*
 * Keeps the recording config body as it was read and exposes only PacketLength. Every other key is
 * sent back as it was received.
 */
package com.evneBex.funsdk.support.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recording settings; PacketLength is the length of one recording file in minutes.
 */
public class RecordParam extends BaseConfig {
    public static final String CONFIG_NAME = "Record";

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
        return true;
    }

    public int getPacketLength() {
        // Gives 0 when the key is missing or before a successful parse.
        return mBody.optInt("PacketLength");
    }

    public void setPacketLength(int minutes) {
        try {
            // A value written before a parse sits in an empty body, which the next successful
            // onParse discards.
            mBody.put("PacketLength", minutes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSendMsg() {
        return sendWith(mBody);
    }
}
