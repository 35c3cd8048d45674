package com.lib.sdk.bean;

import Z2.FieldName;

/**
 * AutoGain and Gain are plain ints, both 0 until set, and no range is checked.
 */
public class GainParamBean {
    @FieldName(name = "AutoGain")
    private int autoGain;
    @FieldName(name = "Gain")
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
