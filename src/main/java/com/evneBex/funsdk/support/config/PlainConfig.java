package com.evneBex.funsdk.support.config;

import org.json.JSONObject;

/**
 * A config whose body the app never reads or changes: it is sent back as it was read (a request
 * alone before any reply).
 */
public abstract class PlainConfig extends BaseConfig {

    private JSONObject mBody;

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
