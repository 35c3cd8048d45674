package com.evneBex.funsdk.support.config;

import org.json.JSONObject;

/**
 * The days of a month that hold recordings, queried by command.
 */
public class DevCmdOPSCalendar extends BaseConfig {
    public static final String CONFIG_NAME = "OPSCalendar";

    private JSONObject mBody;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    @Override
    public boolean onParse(String json) {
        if (!super.onParse(json)) {
            return false;
        }
        mBody = getConfigBody();
        return true;
    }

    @Override
    public String getSendMsg() {
        return mBody == null ? super.getSendMsg() : sendWith(mBody);
    }
}
