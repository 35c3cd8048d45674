/*
 * Holds a timer entry as a fastjson bean: its name, type, cycle, date-time text, enabled flag and
 * ID. The accessor annotations bind each field to the capitalized JSON key of the same name.
 */
package com.lib.sdk.bean.iot;

import com.alibaba.fastjson.annotation.JSONField;

public class IOTTimer {

    private String Name;
    private int TimerType;
    /**
     * Cycle and DateTime are kept as raw strings. Nothing here parses or checks their format, so
     * it is whatever the JSON source sends.
     */
    private String Cycle;
    private String DateTime;
    /**
     * Primitive boolean, so a timer whose JSON omits Enable reads as disabled.
     */
    private boolean Enable;
    private String ID;

    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    @JSONField(name = "Name")
    public void setName(String Name) {
        this.Name = Name;
    }

    @JSONField(name = "TimerType")
    public int getTimerType() {
        return TimerType;
    }

    @JSONField(name = "TimerType")
    public void setTimerType(int TimerType) {
        this.TimerType = TimerType;
    }

    @JSONField(name = "Cycle")
    public String getCycle() {
        return Cycle;
    }

    @JSONField(name = "Cycle")
    public void setCycle(String Cycle) {
        this.Cycle = Cycle;
    }

    @JSONField(name = "DateTime")
    public String getDateTime() {
        return DateTime;
    }

    @JSONField(name = "DateTime")
    public void setDateTime(String DateTime) {
        this.DateTime = DateTime;
    }

    @JSONField(name = "Enable")
    public boolean isEnable() {
        return Enable;
    }

    @JSONField(name = "Enable")
    public void setEnable(boolean Enable) {
        this.Enable = Enable;
    }

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }
}
