package com.evneBex.funsdk.support.config;

import org.json.JSONObject;

/**
 * A request for a picture's thumbnail; sent without a body.
 */
public class OPCompressPic extends BaseConfig {
    public static final String CONFIG_NAME = "OPCompressPic";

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
