package com.lib.sdk.bean;

import Z2.FieldName;

public class LP4GLedParameterBean {
    /**
     * Brightness is annotated on its accessors, while type is annotated on its field.
     */
    private int Brightness;
    @FieldName(name = "Type")
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @FieldName(name = "Brightness")
    public int getBrightness() {
        return Brightness;
    }

    @FieldName(name = "Brightness")
    public void setBrightness(int brightness) {
        Brightness = brightness;
    }
}
