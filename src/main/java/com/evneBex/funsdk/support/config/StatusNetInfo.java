/*
 * Copies each top-level key of the NAT status body into info and is only read. Values stay as
 * org.json gives them, so nested parts remain JSONObject or JSONArray.
 */
package com.evneBex.funsdk.support.config;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's cloud (NAT) connection state, key by key as the device reports it.
 */
public class StatusNetInfo extends BaseConfig {
    public static final String CONFIG_NAME = "Status.NatInfo";

    public Map<String, Object> info = new LinkedHashMap<>();

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    @Override
    public boolean onParse(String json) {
        JSONObject body = super.onParse(json) ? getConfigBody() : null;
        if (body == null) {
            return false;
        }
        // Cleared first so keys from an older reply do not linger. A failed parse returns before
        // this point and leaves info as it was.
        info.clear();
        for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
            String key = keys.next();
            info.put(key, body.opt(key));
        }
        return true;
    }
}
