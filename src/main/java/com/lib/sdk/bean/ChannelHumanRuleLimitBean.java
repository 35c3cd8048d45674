package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * What a channel's human-detection rules may be (ChannelHumanRuleLimit): the region shapes
 * (dwAreaLine) and alarm directions (dwAreaDirect) it supports, each a hex bit mask.
 */
public class ChannelHumanRuleLimitBean {
    public static final String JSON_NAME = "ChannelHumanRuleLimit";

    @JSONField(name = "dwAreaLine")
    private String dwAreaLine;
    @JSONField(name = "dwAreaDirect")
    private String dwAreaDirect;

    public String getDwAreaLine() {
        return dwAreaLine;
    }

    public void setDwAreaLine(String dwAreaLine) {
        this.dwAreaLine = dwAreaLine;
    }

    public String getDwAreaDirect() {
        return dwAreaDirect;
    }

    public void setDwAreaDirect(String dwAreaDirect) {
        this.dwAreaDirect = dwAreaDirect;
    }
}
