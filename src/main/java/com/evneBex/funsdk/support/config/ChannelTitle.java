/*
 * Holds one title string, read from and sent as a one-item array under the config name beside Name
 * and SessionID, e.g. {"ChannelTitle":["Door"]}.
 */
package com.evneBex.funsdk.support.config;

import org.json.JSONArray;

/**
 * The OSD title of channel 0, set by command.
 */
public class ChannelTitle extends BaseConfig {
    public static final String CONFIG_NAME = "ChannelTitle";

    private String mTitle = "";

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    public void setChannelTitle(String title) {
        mTitle = title;
    }

    public String getChannelTitle() {
        return mTitle;
    }

    @Override
    public boolean onParse(String json) {
        if (!super.onParse(json)) {
            return false;
        }
        // The array is read directly because getConfigBody only gives objects and would return
        // null for an array of strings. An absent or empty array keeps the current title.
        JSONArray titles = mJsonObj.optJSONArray(CONFIG_NAME);
        if (titles != null && titles.length() > 0) {
            mTitle = titles.optString(0);
        }
        return true;
    }

    @Override
    public String getSendMsg() {
        return sendWith(new JSONArray().put(mTitle));
    }
}
