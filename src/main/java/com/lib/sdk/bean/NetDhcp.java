package com.lib.sdk.bean;

import Z2.FieldName;

/**
 * Fields are public, so direct writes skip the setters; the setters only assign, so both routes
 * give the same state.
 */
public class NetDhcp {
    @FieldName(name = "Enable")
    public boolean Enable;
    @FieldName(name = "Interface")
    public String Interface;

    @FieldName(name = "Interface")
    public String getInterface() {
        return this.Interface;
    }

    @FieldName(name = "Enable")
    public boolean isEnable() {
        return this.Enable;
    }

    @FieldName(name = "Enable")
    public void setEnable(boolean enable) {
        this.Enable = enable;
    }

    @FieldName(name = "Interface")
    public void setInterface(String interfaceName) {
        this.Interface = interfaceName;
    }
}
