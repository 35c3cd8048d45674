/*
 * Fastjson binding for two booleans, mapped from the capitalized Name and SerialNo keys through
 * annotations on the private fields.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ChannelTitleEnableBean {

    @JSONField(name = "Name")
    private boolean name;
    @JSONField(name = "SerialNo")
    private boolean serialNo;

    /**
     * The getters use the is prefix, which fastjson accepts as the accessor for a boolean
     * property.
     */
    public boolean isName() {
        return name;
    }

    public boolean isSerialNo() {
        return serialNo;
    }

    public void setName(boolean name) {
        this.name = name;
    }

    public void setSerialNo(boolean serialNo) {
        this.serialNo = serialNo;
    }
}
