/*
 * Fastjson binding for the capitalized Enable and Level keys, both held as booleans in annotated
 * private fields. Each defaults to false when its key is missing.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ClearFogEnableBean {

    @JSONField(name = "Enable")
    private boolean enable;
    @JSONField(name = "Level")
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
