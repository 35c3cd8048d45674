/*
 * Holds a door lock's message-statistics setting, where Enable and Time come from JSON and a door
 * lock id is kept only in memory by the caller.
 */
package com.lib.sdk.bean.doorlock;

import com.alibaba.fastjson.annotation.JSONField;

public class MessageStatisticsBean {
    private String doorLockId;
    @JSONField(name = "Enable")
    private boolean enable;
    @JSONField(name = "Time")
    private String time;

    /**
     * serialize=false keeps doorLockId out of fastjson output, so only Enable and Time are written
     * when the bean is sent.
     */
    @JSONField(serialize = false)
    public String getDoorLockId() {
        return doorLockId;
    }

    @JSONField(serialize = false)
    public void setDoorLockId(String doorLockId) {
        this.doorLockId = doorLockId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
