/*
 * Carries the two integers Ability and Level, which fastjson maps through the annotated fields.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class SocketAuthorityBean {

    @JSONField(name = "Ability")
    private int ability;
    @JSONField(name = "Level")
    private int level;

    /**
     * An int field that is never set reads as 0.
     */
    public int getAbility() {
        return this.ability;
    }

    public int getLevel() {
        return this.level;
    }

    public void setAbility(int ability) {
        this.ability = ability;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
