package com.lib.sdk.bean;

import Z2.ParamName;

public class ClearFogEnableBean {

    /**
     * Level is held as a boolean, so it has only two states. Both flags start false.
     */
    @ParamName(name = "Enable")
    private boolean enable;
    @ParamName(name = "Level")
    private boolean level;

    public boolean isEnable() {
        return enable;
    }

    public boolean isLevel() {
        return level;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setLevel(boolean level) {
        this.level = level;
    }
}
