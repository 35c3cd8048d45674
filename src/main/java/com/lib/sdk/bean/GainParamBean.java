/*
 * Carries two int gain settings, mapped by fastjson to the AutoGain and Gain keys, with plain
 * accessors and no range checks.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GainParamBean {
    @JSONField(name = "AutoGain")
    private int autoGain;
    @JSONField(name = "Gain")
    private int gain;

    public int getAutoGain() {
        return this.autoGain;
    }

    public void setAutoGain(int autoGain) {
        this.autoGain = autoGain;
    }

    public int getGain() {
        return this.gain;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }
}
