/*
 * Holds one device config object keyed by CONFIG_NAME and fills its four fields from a JSON reply.
 * onParse(String) reads mJsonObj once the base parse succeeds, takes the nested object under
 * CONFIG_NAME and hands it to onParse(JSONObject).
 */
package com.caltazo.module.WifiRouteInfo;

import android.util.Log;

import com.evneBex.funsdk.support.config.BaseConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiRouteInfo extends BaseConfig {
    public static final String CONFIG_NAME = "WifiRouteInfo";
    public static final int CONFIG_ID = 1020;

    /**
     * These fields start as false, 0, null and true until a parse overwrites them.
     */
    private boolean Eth0Status;
    private int SignalLevel;
    private String WlanMac;
    private boolean WlanStatus = true;

    @Override
    public String getSendMsg() {
        super.getSendMsg();
        Log.d("DEBUG12309", "getSendMsg: mJsonObj.toString()" + mJsonObj.toString());
        return mJsonObj.toString();
    }

    @Override
    public boolean onParse(String json) {
        Log.d("DEBUG12309", "onParse: " + json);
        if (!super.onParse(json)) {
            return false;
        }

        try {
            // getJSONObject throws when the key is missing, and the catch turns that into false.
            // An empty nested object also returns false, so a reply like {"WifiRouteInfo":{}}
            // leaves the fields untouched.
            JSONObject ability = mJsonObj.getJSONObject(CONFIG_NAME);
            if (ability.length() > 0) {
                if (onParse(ability)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean onParse(JSONObject json) throws JSONException {
        if (json == null) {
            return false;
        }

        // The opt readers never throw and fall back to false, 0 and an empty string for missing
        // keys. A reply lacking WlanStatus therefore sets it to false despite its initial true.
        this.setEth0Status(json.optBoolean("Eth0Status"));
        this.setSignalLevel(json.optInt("SignalLevel"));
        this.setWlanMac(json.optString("WlanMac"));
        this.setWlanStatus(json.optBoolean("WlanStatus"));
        return true;
    }

    public boolean isWlanStatus() {
        return WlanStatus;
    }

    public void setWlanStatus(boolean wlanStatus) {
        WlanStatus = wlanStatus;
    }

    public boolean isEth0Status() {
        return Eth0Status;
    }

    public void setEth0Status(boolean eth0Status) {
        Eth0Status = eth0Status;
    }

    public String getWlanMac() {
        return WlanMac;
    }

    public void setWlanMac(String wlanMac) {
        WlanMac = wlanMac;
    }

    public int getSignalLevel() {
        return SignalLevel;
    }

    public void setSignalLevel(int signalLevel) {
        SignalLevel = signalLevel;
    }

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }
}
