/*
 * Fastjson binding whose annotations map dotted or capitalized JSON keys onto public fields.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AbilityLocalLedType {
    @JSONField(name = "IOT.GateWay")
    public int[] IOTGateWay;
    @JSONField(name = "LedTip")
    public List<LedTip> LedTips;
}
