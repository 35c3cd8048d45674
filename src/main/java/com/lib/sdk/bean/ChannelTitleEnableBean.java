package com.lib.sdk.bean;

import Z2.ParamName;

public class ChannelTitleEnableBean {

    /**
     * The keys are on the fields. Both flags are false until they are set.
     */
    @ParamName(name = "Name")
    private boolean name;
    @ParamName(name = "SerialNo")
    private boolean serialNo;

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
