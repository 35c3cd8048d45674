/*
 * Describes a scene as a fastjson bean that can also be Java-serialized. It holds a device ID and
 * type, the event names and mode numbers it uses, a list of IOTEventHandler entries and an untyped
 * smart handler value. Accessors only read and assign, and the arrays and the list are stored and
 * returned by reference.
 */
package com.lib.sdk.bean.iot;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class IOTGateWayScene implements Serializable {
    /**
     * Fixed version number for Java serialization. Changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String DevID;
    private int DevType;
    private String[] Events;
    private List<IOTEventHandler> iotEventHandlers;
    private Object smartEventhandler;
    private int[] Modes;

    /**
     * The scene type constants 1 to 4 are not read by any method here, and setDevType accepts any
     * int.
     */
    public static final int SCENE_DEV_TYPE_IOT = 1;
    public static final int SCENE_DEV_TYPE_TIMER = 2;
    public static final int SCENE_DEV_TYPE_MANUAL_ALARM = 3;
    public static final int SCENE_DEV_TYPE_IPC = 4;


    @JSONField(name = "DevType")
    public int getDevType() {
        return DevType;
    }

    @JSONField(name = "DevType")
    public void setDevType(int DevType) {
        this.DevType = DevType;
    }
    @JSONField(name = "DevID")
    public String getDevID() {
        return DevID;
    }

    @JSONField(name = "DevID")
    public void setDevID(String DevID) {
        this.DevID = DevID;
    }

    @JSONField(name = "Events")
    public String[] getEvents() {
        return Events;
    }

    @JSONField(name = "Events")
    public void setEvents(String[] Events) {
        this.Events = Events;
    }

    /**
     * The JSON key is the singular "IOTEventHandler", not the property name, so the list is read
     * from and written to that key.
     */
    @JSONField(name = "IOTEventHandler")
    public List<IOTEventHandler> getIotEventHandlers() {
        return iotEventHandlers;
    }

    @JSONField(name = "IOTEventHandler")
    public void setIotEventHandlers(List<IOTEventHandler> iotEventHandlers) {
        this.iotEventHandlers = iotEventHandlers;
    }

    /**
     * The key is spelled "SmartEventhandler" with a lowercase h, and the value is an Object that
     * keeps whatever fastjson parses there.
     */
    @JSONField(name = "SmartEventhandler")
    public Object getSmartEventHandler() {
        return smartEventhandler;
    }

    @JSONField(name = "SmartEventhandler")
    public void setSmartEventHandler(Object smartEventhandler) {
        this.smartEventhandler = smartEventhandler;
    }

    @JSONField(name = "Modes")
    public int[] getModes() {
        return Modes;
    }

    @JSONField(name = "Modes")
    public void setModes(int[] Modes) {
        this.Modes = Modes;
    }

}
