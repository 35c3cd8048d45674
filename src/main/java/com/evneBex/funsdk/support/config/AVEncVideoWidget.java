/*
 * Keeps the video-widget config body as the device sent it and lets the caller read or replace the
 * channel title name inside it. Every other key is sent back as it was received. onParse must
 * succeed first for the body to hold the device's values. Before that, getSendMsg sends a body
 * holding only what setChannelTitle added.
 */
package com.evneBex.funsdk.support.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the video shows over the picture: the channel title (and time) and whether each is on.
 */
public class AVEncVideoWidget extends BaseConfig {
    public static final String CONFIG_NAME = "AVEnc.VideoWidget";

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

    public String getChannelTitle() {
        // Returns "" when there is no ChannelTitle object, and optString also gives "" when Name
        // is missing.
        JSONObject title = mBody.optJSONObject("ChannelTitle");
        return title == null ? "" : title.optString("Name");
    }

    public void setChannelTitle(String name) {
        try {
            // ChannelTitle is created when missing, so a name can be set even before a parse. The
            // change stays in mBody until the next successful onParse replaces it.
            JSONObject title = mBody.optJSONObject("ChannelTitle");
            if (title == null) {
                title = new JSONObject();
                mBody.put("ChannelTitle", title);
            }
            title.put("Name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSendMsg() {
        return sendWith(mBody);
    }
}
