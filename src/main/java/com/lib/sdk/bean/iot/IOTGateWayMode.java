/*
 * Carries a single CurMode integer, bound to the JSON key "CurMode" through fastjson names on its
 * getter and setter.
 */
package com.lib.sdk.bean.iot;

import com.alibaba.fastjson.annotation.JSONField;

public class IOTGateWayMode {

    private int CurMode;

    @JSONField(name = "CurMode")
    public int getCurMode() {
        return CurMode;
    }

    @JSONField(name = "CurMode")
    public void setCurMode(int CurMode) {
        this.CurMode = CurMode;
    }
}
