/*
 * Reads the SystemInfo reply's body into five identity strings and exposes them through getters.
 * The getter names differ in case from the JSON keys. Every getter returns null until a parse has
 * reached the body.
 */
package com.evneBex.funsdk.support.config;

import org.json.JSONObject;

/**
 * The device's identity: serial, hardware and software versions, build time.
 */
public class SystemInfo extends BaseConfig {
    public static final String CONFIG_NAME = "SystemInfo";

    private String SerialNo;
    private String SoftWareVersion;
    private String HardWare;
    private String HardWareVersion;
    private String BuildTime;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    @Override
    public boolean onParse(String json) {
        if (!super.onParse(json)) {
            return false;
        }
        JSONObject body = getConfigBody();
        if (body == null) {
            return false;
        }
        // optString yields an empty string for a missing key. After a successful parse, an absent
        // field therefore reads as "" rather than null.
        SerialNo = body.optString("SerialNo");
        SoftWareVersion = body.optString("SoftWareVersion");
        HardWare = body.optString("HardWare");
        HardWareVersion = body.optString("HardWareVersion");
        BuildTime = body.optString("BuildTime");
        return true;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public String getSoftwareVersion() {
        return SoftWareVersion;
    }

    public String getHardware() {
        return HardWare;
    }

    public String getHardwareVersion() {
        return HardWareVersion;
    }

    public String getBuildTime() {
        return BuildTime;
    }
}
