package com.lib.sdk.bean;

import Z2.ParamName;

public class BaseStationMode {
    private int BaseStaMode;
    /**
     * SSID and SSIDKeys stay null until they are set.
     */
    private String SSID;
    private String SSIDKeys;

    /**
     * The keys are on the accessors, so the private field names need not match them.
     */
    @ParamName(name = "BaseStaMode")
    public int getBaseStaMode() {
        return BaseStaMode;
    }

    @ParamName(name = "BaseStaMode")
    public void setBaseStaMode(int baseStaMode) {
        BaseStaMode = baseStaMode;
    }

    @ParamName(name = "SSID")
    public String getSSID() {
        return SSID;
    }

    @ParamName(name = "SSID")
    public void setSSID(String SSID) {
        this.SSID = SSID;
    }
    @ParamName(name = "SSIDKeys")
    public String getSSIDKeys() {
        return SSIDKeys;
    }

    @ParamName(name = "SSIDKeys")
    public void setSSIDKeys(String SSIDKeys) {
        this.SSIDKeys = SSIDKeys;
    }
}
