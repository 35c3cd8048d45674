/*
 * Wraps a single SignalLevel number read from or written to JSON by fastjson.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class Dev4GInfoBean {
    @JSONField(name = "SignalLevel")
    private int signalLevel;

    public static final String JSON_NAME = "4GInfo";
    public int getSignalLevel() {
        return this.signalLevel;
    }

    public void setSignalLevel(int i) {
        this.signalLevel = i;
    }
}
