/*
 * Holds two int LED settings for fastjson: Type is keyed on its field, and Brightness on its
 * getter and setter.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LP4GLedParameterBean {
    /**
     * The capitalised field gets its Brightness key from the accessor annotations, not from a
     * field annotation.
     */
    private int Brightness;
    @JSONField(name = "Type")
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @JSONField(name = "Brightness")
    public int getBrightness() {
        return Brightness;
    }

    @JSONField(name = "Brightness")
    public void setBrightness(int brightness) {
        Brightness = brightness;
    }
}
