package com.lib.sdk.bean;

import Z2.ParamName;

import java.util.List;

public class AbilityLocalLedType {
    /**
     * The key contains a dot, which a Java field name cannot, so ParamName holds it.
     */
    @ParamName(name = "IOT.GateWay")
    public int[] IOTGateWay;
    @ParamName(name = "LedTip")
    public List<LedTip> LedTips;
}
