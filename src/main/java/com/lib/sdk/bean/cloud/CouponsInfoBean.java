/*
 * Holds a JSON reply whose integer state and boolean data key are read into state and isEffective.
 */
package com.lib.sdk.bean.cloud;

import com.alibaba.fastjson.annotation.JSONField;

public class CouponsInfoBean {
    @JSONField(name = "state")
    private int state;

    @JSONField(name = "data")
    private boolean isEffective;

    public int getState() {
        return state;
    }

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
