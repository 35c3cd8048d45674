/*
 * Parses the device's Wi-Fi settings from the object nested under CONFIG_NAME in the base config's
 * mJsonObj. Six of its values are copied into fields that the getters expose.
 */
package com.caltazo.module.NetWorkWiFi;

import android.util.Log;

import com.evneBex.funsdk.support.config.BaseConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ICatNetWorkWiFiBean extends BaseConfig {

    public static final String CONFIG_NAME = "NetWork.Wifi";

    private String Auth;
    private int Channel;
    private boolean Enable;
    private String EncrypType;
    /**
     * GateWay, HostIP, KeyType, NetType and Submask are never assigned in this class, so their
     * getters return null or 0.
     */
    private String GateWay;
    private String HostIP;
    private int KeyType;
    private String Keys;
    private String NetType;
    private String SSID;
    private String Submask;

    public String getAuth() {
        return Auth;
    }

    public int getChannel() {
        return Channel;
    }

    public boolean isEnable() {
        return Enable;
    }

    public String getEncrypType() {
        return EncrypType;
    }

    public String getGateWay() {
        return GateWay;
    }

    public String getHostIP() {
        return HostIP;
    }

    public int getKeyType() {
        return KeyType;
    }

    public String getKeys() {
        return Keys;
    }

    public String getNetType() {
        return NetType;
    }

    public String getSSID() {
        return SSID;
    }

    public String getSubmask() {
        return Submask;
    }

    @Override
    public boolean onParse(String jsonObj) {
        boolean flag = super.onParse(jsonObj);
        if (!flag) {
            return false;
        }
        Log.d("DEBUG123466", "onParse: " + CONFIG_NAME);
        try {
            // A missing or mistyped key throws and the method returns false. Fields read before
            // the failing key keep their new values; for example, a reply lacking Keys still
            // updates Auth, Channel, Enable and EncrypType.
            JSONObject jsonObject = this.mJsonObj.getJSONObject(CONFIG_NAME);
            Auth = jsonObject.getString("Auth");
            Channel = jsonObject.getInt("Channel");
            Enable = jsonObject.getBoolean("Enable");
            EncrypType = jsonObject.getString("EncrypType");
            Keys = jsonObject.getString("Keys");
            SSID = jsonObject.getString("SSID");
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }
}
