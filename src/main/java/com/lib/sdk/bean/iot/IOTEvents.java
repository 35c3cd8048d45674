package com.lib.sdk.bean.iot;

import Z2.b_2;

/**
 * Holds one event entry. Each getter and setter pair carries the same annotation name, so rename
 * both together. Unset ints read as 0 and unset strings as null.
 */
public class IOTEvents {

    private String Event;
    private int EventAction;
    private String DevID;
    private String DevName;
    /**
     * No unit or range is checked here; any int is stored as given.
     */
    private int EventDuration;
    private int Manu;
    private int MainType;
    private int SubType;
    private int Model;
    private String AlarmId;
    private String PushMsg;
    private String AlarmExInfo;
    /**
     * The field keeps its capitalized name, while the accessors are isIotIsEnable and
     * setIotIsEnable, both annotated "IotIsEnable".
     */
    private boolean IotIsEnable;

    @b_2(name = "Event")
    public String getEvent() {
        return Event;
    }

    @b_2(name = "Event")
    public void setEvent(String Event) {
        this.Event = Event;
    }

    @b_2(name = "EventAction")
    public int getEventAction() {
        return EventAction;
    }

    @b_2(name = "EventAction")
    public void setEventAction(int EventAction) {
        this.EventAction = EventAction;
    }

    @b_2(name = "DevID")
    public String getDevID() {
        return DevID;
    }

    @b_2(name = "DevID")
    public void setDevID(String DevID) {
        this.DevID = DevID;
    }

    @b_2(name = "DevName")
    public String getDevName() {
        return DevName;
    }

    @b_2(name = "DevName")
    public void setDevName(String DevName) {
        this.DevName = DevName;
    }

    @b_2(name = "EventDuration")
    public int getEventDuration() {
        return EventDuration;
    }

    @b_2(name = "EventDuration")
    public void setEventDuration(int EventDuration) {
        this.EventDuration = EventDuration;
    }

    @b_2(name = "Manu")
    public int getManu() {
        return Manu;
    }

    @b_2(name = "Manu")
    public void setManu(int Manu) {
        this.Manu = Manu;
    }

    @b_2(name = "MainType")
    public int getMainType() {
        return MainType;
    }

    @b_2(name = "MainType")
    public void setMainType(int MainType) {
        this.MainType = MainType;
    }

    @b_2(name = "SubType")
    public int getSubType() {
        return SubType;
    }

    @b_2(name = "SubType")
    public void setSubType(int SubType) {
        this.SubType = SubType;
    }

    @b_2(name = "Model")
    public int getModel() {
        return Model;
    }

    @b_2(name = "Model")
    public void setModel(int Model) {
        this.Model = Model;
    }

    @b_2(name = "AlarmId")
    public String getAlarmId() {
        return AlarmId;
    }

    @b_2(name = "AlarmId")
    public void setAlarmId(String AlarmId) {
        this.AlarmId = AlarmId;
    }

    @b_2(name = "PushMsg")
    public String getPushMsg() {
        return PushMsg;
    }

    @b_2(name = "PushMsg")
    public void setPushMsg(String PushMsg) {
        this.PushMsg = PushMsg;
    }

    @b_2(name = "AlarmExInfo")
    public String getAlarmExInfo() {
        return AlarmExInfo;
    }

    @b_2(name = "AlarmExInfo")
    public void setAlarmExInfo(String AlarmExInfo) {
        this.AlarmExInfo = AlarmExInfo;
    }

    @b_2(name = "IotIsEnable")
    public boolean isIotIsEnable() {
        return IotIsEnable;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no this
     * qualifier; renaming the parameter to match the field would require it.
     */
    @b_2(name = "IotIsEnable")
    public void setIotIsEnable(boolean iotIsEnable) {
        IotIsEnable = iotIsEnable;
    }
}
