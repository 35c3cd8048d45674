package com.lib.sdk.bean.cloud;

import Z2.b_2;

public class CouponsInfoBean {
    @b_2(name = "state")
    private int state;

    @b_2(name = "data")
    private boolean isEffective;

    public int getState() {
        return state;
    }

    /**
     * Because the field is named isEffective, its setter is setEffective.
     */
    public boolean isEffective() {
        return isEffective;
    }

    public void setEffective(boolean effective) {
        isEffective = effective;
    }

    public void setState(int state) {
        this.state = state;
    }
}
