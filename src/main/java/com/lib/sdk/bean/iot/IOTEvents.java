/*
 * Holds one IoT event record as a plain bean that fastjson fills from JSON and writes back to it.
 * Each getter and setter carries a JSONField name equal to its capitalized field name, so JSON
 * keys such as "DevID" or "EventAction" map to the matching field. No method does more than read
 * or assign its field, and nothing is checked or converted, so any int or string in the JSON is
 * kept as is. Keys absent from the JSON leave the Java defaults of null, 0 and false.
 */
package com.lib.sdk.bean.iot;

import com.alibaba.fastjson.annotation.JSONField;

public class IOTEvents {

    private String Event;
    private int EventAction;
    private String DevID;
    private String DevName;
    private int EventDuration;
    private int Manu;
    private int MainType;
    private int SubType;
    private int Model;
    private String AlarmId;
    private String PushMsg;
    private String AlarmExInfo;
    private boolean IotIsEnable;

    /**
     * The same name is set on both the getter and the setter so that parsing and serializing use
     * one key. Without it, fastjson would derive a lower-cased property name such as "event" from
     * getEvent and miss the capitalized key.
     */
    @JSONField(name = "Event")
    public String getEvent() {
        return Event;
    }

    @JSONField(name = "Event")
    public void setEvent(String Event) {
        this.Event = Event;
    }

    @JSONField(name = "EventAction")
    public int getEventAction() {
        return EventAction;
    }

    @JSONField(name = "EventAction")
    public void setEventAction(int EventAction) {
        this.EventAction = EventAction;
    }

    @JSONField(name = "DevID")
    public String getDevID() {
        return DevID;
    }

    @JSONField(name = "DevID")
    public void setDevID(String DevID) {
        this.DevID = DevID;
    }

    @JSONField(name = "DevName")
    public String getDevName() {
        return DevName;
    }

    @JSONField(name = "DevName")
    public void setDevName(String DevName) {
        this.DevName = DevName;
    }

    @JSONField(name = "EventDuration")
    public int getEventDuration() {
        return EventDuration;
    }

    @JSONField(name = "EventDuration")
    public void setEventDuration(int EventDuration) {
        this.EventDuration = EventDuration;
    }

    @JSONField(name = "Manu")
    public int getManu() {
        return Manu;
    }

    @JSONField(name = "Manu")
    public void setManu(int Manu) {
        this.Manu = Manu;
    }

    @JSONField(name = "MainType")
    public int getMainType() {
        return MainType;
    }

    @JSONField(name = "MainType")
    public void setMainType(int MainType) {
        this.MainType = MainType;
    }

    @JSONField(name = "SubType")
    public int getSubType() {
        return SubType;
    }

    @JSONField(name = "SubType")
    public void setSubType(int SubType) {
        this.SubType = SubType;
    }

    @JSONField(name = "Model")
    public int getModel() {
        return Model;
    }

    @JSONField(name = "Model")
    public void setModel(int Model) {
        this.Model = Model;
    }

    @JSONField(name = "AlarmId")
    public String getAlarmId() {
        return AlarmId;
    }

    @JSONField(name = "AlarmId")
    public void setAlarmId(String AlarmId) {
        this.AlarmId = AlarmId;
    }

    @JSONField(name = "PushMsg")
    public String getPushMsg() {
        return PushMsg;
    }

    @JSONField(name = "PushMsg")
    public void setPushMsg(String PushMsg) {
        this.PushMsg = PushMsg;
    }

    @JSONField(name = "AlarmExInfo")
    public String getAlarmExInfo() {
        return AlarmExInfo;
    }

    @JSONField(name = "AlarmExInfo")
    public void setAlarmExInfo(String AlarmExInfo) {
        this.AlarmExInfo = AlarmExInfo;
    }

    /**
     * The boolean accessor is named isIotIsEnable, from which fastjson would otherwise derive the
     * key "iotIsEnable". The annotation here and on the setter pins it to "IotIsEnable", so that
     * flag round-trips under the same key as the other fields.
     */
    @JSONField(name = "IotIsEnable")
    public boolean isIotIsEnable() {
        return IotIsEnable;
    }

    @JSONField(name = "IotIsEnable")
    public void setIotIsEnable(boolean iotIsEnable) {
        IotIsEnable = iotIsEnable;
    }
}
