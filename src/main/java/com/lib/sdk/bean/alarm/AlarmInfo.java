package com.lib.sdk.bean.alarm;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One alarm message of a device: its id and when it started.
 */
public class AlarmInfo {
    @JSONField(name = "ID")
    private String id;
    @JSONField(name = "StartTime")
    private String startTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
