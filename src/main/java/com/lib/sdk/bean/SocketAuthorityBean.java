package com.lib.sdk.bean;

import Z2.b_2;

/**
 * Both values read as zero until their setters run. No range is checked.
 */
public class SocketAuthorityBean {

    @b_2(name = "Ability")
    private int ability;
    @b_2(name = "Level")
    private int level;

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
