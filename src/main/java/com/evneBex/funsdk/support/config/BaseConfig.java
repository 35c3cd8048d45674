package com.evneBex.funsdk.support.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One device config, exchanged with the device as JSON of the form
 * {"Name": configName, "SessionID": "0x…", configName: {…}}. Subclasses call the base
 * getSendMsg/onParse first and then write or read their part of mJsonObj.
 */
public abstract class BaseConfig {

    protected JSONObject mJsonObj = new JSONObject();

    private String mSessionID = "0x00000001";

    public abstract String getConfigName();

    /** Starts a fresh request object holding Name and SessionID; subclasses add their part. */
    public String getSendMsg() {
        mJsonObj = new JSONObject();
        try {
            mJsonObj.put("Name", getConfigName());
            mJsonObj.put("SessionID", mSessionID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJsonObj.toString();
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

    @Override
    public String toString() {
        return getConfigName() + ":" + mJsonObj;
    }
}
