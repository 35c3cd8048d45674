/*
 * Holds a DHCP enable switch and the name of the interface it applies to, which fastjson binds to
 * the keys Enable and Interface.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class NetDhcp {
    /**
     * The fields are public, so callers can write them directly and skip the setters; the fields
     * and the accessors carry the same key names.
     */
    @JSONField(name = "Enable")
    public boolean Enable;
    @JSONField(name = "Interface")
    public String Interface;

    @JSONField(name = "Interface")
    public String getInterface() {
        return this.Interface;
    }

    @JSONField(name = "Enable")
    public boolean isEnable() {
        return this.Enable;
    }

    @JSONField(name = "Enable")
    public void setEnable(boolean enable) {
        this.Enable = enable;
    }

    @JSONField(name = "Interface")
    public void setInterface(String interfaceName) {
        this.Interface = interfaceName;
    }
}
