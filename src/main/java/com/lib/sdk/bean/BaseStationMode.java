/*
 * Fastjson binding for an int mode plus SSID and SSIDKeys strings. Annotated getter and setter
 * pairs keep the JSON keys capitalized.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseStationMode {
    private int BaseStaMode;
    /**
     * Both strings stay null until they are set or parsed from JSON.
     */
    private String SSID;
    private String SSIDKeys;

    @JSONField(name = "BaseStaMode")
    public int getBaseStaMode() {
        return BaseStaMode;
    }

    @JSONField(name = "BaseStaMode")
    public void setBaseStaMode(int baseStaMode) {
        BaseStaMode = baseStaMode;
    }

    @JSONField(name = "SSID")
    public String getSSID() {
        return SSID;
    }

    @JSONField(name = "SSID")
    public void setSSID(String SSID) {
        this.SSID = SSID;
    }
    @JSONField(name = "SSIDKeys")
    public String getSSIDKeys() {
        return SSIDKeys;
    }

    @JSONField(name = "SSIDKeys")
    public void setSSIDKeys(String SSIDKeys) {
        this.SSIDKeys = SSIDKeys;
    }
}
