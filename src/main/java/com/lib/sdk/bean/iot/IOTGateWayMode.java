package com.lib.sdk.bean.iot;

import Z2.b_2;

public class IOTGateWayMode {

    /**
     * Defaults to 0 until set; the setter checks no range.
     */
    private int CurMode;

    @b_2(name = "CurMode")
    public int getCurMode() {
        return CurMode;
    }

    @b_2(name = "CurMode")
    public void setCurMode(int CurMode) {
        this.CurMode = CurMode;
    }
}
