package com.evneBex.funsdk.support.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One device config, exchanged with the device as JSON of the form
 * {"Name": configName, "SessionID": "0x…", configName: {…}}. Subclasses call the base
 * getSendMsg/onParse first and then write or read their part of mJsonObj.
 */
public abstract class BaseConfig {

    protected transient JSONObject mJsonObj = new JSONObject();

    private transient String mSessionID = "0x00000001";

    public abstract String getConfigName();

    /** Starts a fresh request object holding Name and SessionID; subclasses add their part. */
    public String getSendMsg() {
        startSendMsg();
        return mJsonObj.toString();
    }

    private void startSendMsg() {
        mJsonObj = new JSONObject();
        try {
            mJsonObj.put("Name", getConfigName());
            mJsonObj.put("SessionID", mSessionID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Keeps the parsed object in mJsonObj; false when json is not a JSON object. */
    public boolean onParse(String json) {
        if (json == null) {
            return false;
        }
        try {
            mJsonObj = new JSONObject(json);
            String session = mJsonObj.optString("SessionID", null);
            if (session != null) {
                mSessionID = session;
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** The part of the last reply under the config's name (its first item when a list), or null. */
    protected JSONObject getConfigBody() {
        Object part = mJsonObj.opt(getConfigName());
        if (part instanceof JSONArray) {
            part = ((JSONArray) part).optJSONObject(0);
        }
        return part instanceof JSONObject ? (JSONObject) part : null;
    }

    /** Puts body under the config's name in the request that getSendMsg starts. */
    protected String sendWith(Object body) {
        startSendMsg();
        try {
            mJsonObj.put(getConfigName(), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJsonObj.toString();
    }

    @Override
    public String toString() {
        return getConfigName() + ":" + mJsonObj;
    }
}
