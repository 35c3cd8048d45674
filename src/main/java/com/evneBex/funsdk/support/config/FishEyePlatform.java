/*
 * Parses LedAbility out of the platform reply and is only read. It has no getSendMsg override, so
 * a request holds only Name and SessionID.
 */
package com.evneBex.funsdk.support.config;

import org.json.JSONObject;

/**
 * The fish-eye platform's abilities; LedAbility 1 means it has a lamp.
 */
public class FishEyePlatform extends BaseConfig {
    public static final String CONFIG_NAME = "FishEyePlatform";

    public int LedAbility;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    @Override
    public boolean onParse(String json) {
        // getConfigBody is called only after the base parse succeeds. A missing LedAbility reads
        // as 0.
        JSONObject body = super.onParse(json) ? getConfigBody() : null;
        if (body == null) {
            return false;
        }
        LedAbility = body.optInt("LedAbility");
        return true;
    }
}
