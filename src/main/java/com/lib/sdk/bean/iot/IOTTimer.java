package com.lib.sdk.bean.iot;

import Z2.b_2;

/**
 * Timer entry. Cycle and DateTime are kept as raw strings with no parsing or validation here.
 */
public class IOTTimer {

    private String Name;
    private int TimerType;
    private String Cycle;
    private String DateTime;
    /**
     * Defaults to false, so a timer built without setEnable(true) reads as disabled.
     */
    private boolean Enable;
    private String ID;

    @b_2(name = "Name")
    public String getName() {
        return Name;
    }

    @b_2(name = "Name")
    public void setName(String Name) {
        this.Name = Name;
    }

    @b_2(name = "TimerType")
    public int getTimerType() {
        return TimerType;
    }

    @b_2(name = "TimerType")
    public void setTimerType(int TimerType) {
        this.TimerType = TimerType;
    }

    @b_2(name = "Cycle")
    public String getCycle() {
        return Cycle;
    }

    @b_2(name = "Cycle")
    public void setCycle(String Cycle) {
        this.Cycle = Cycle;
    }

    @b_2(name = "DateTime")
    public String getDateTime() {
        return DateTime;
    }

    @b_2(name = "DateTime")
    public void setDateTime(String DateTime) {
        this.DateTime = DateTime;
    }

    @b_2(name = "Enable")
    public boolean isEnable() {
        return Enable;
    }

    @b_2(name = "Enable")
    public void setEnable(boolean Enable) {
        this.Enable = Enable;
    }

    @b_2(name = "ID")
    public String getID() {
        return ID;
    }

    @b_2(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }
}
