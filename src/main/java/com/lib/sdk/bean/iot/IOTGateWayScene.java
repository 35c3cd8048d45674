package com.lib.sdk.bean.iot;

import Z2.b_2;

import java.io.Serializable;
import java.util.List;

public class IOTGateWayScene implements Serializable {
    /**
     * Changing this value makes previously serialized scenes fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String DevID;
    private int DevType;
    private String[] Events;
    /**
     * Elements of this list and the value in smartEventhandler must be serializable too, or
     * serializing the scene throws NotSerializableException.
     */
    private List<IOTEventHandler> iotEventHandlers;
    private Object smartEventhandler;
    private int[] Modes;

    /**
     * Values for DevType; setDevType does not check that a value is one of these.
     */
    public static final int SCENE_DEV_TYPE_IOT = 1;
    public static final int SCENE_DEV_TYPE_TIMER = 2;
    public static final int SCENE_DEV_TYPE_MANUAL_ALARM = 3;
    public static final int SCENE_DEV_TYPE_IPC = 4;


    @b_2(name = "DevType")
    public int getDevType() {
        return DevType;
    }

    @b_2(name = "DevType")
    public void setDevType(int DevType) {
        this.DevType = DevType;
    }
    @b_2(name = "DevID")
    public String getDevID() {
        return DevID;
    }

    @b_2(name = "DevID")
    public void setDevID(String DevID) {
        this.DevID = DevID;
    }

    /**
     * The stored array itself is returned, so changes made by the caller show up in this scene.
     */
    @b_2(name = "Events")
    public String[] getEvents() {
        return Events;
    }

    @b_2(name = "Events")
    public void setEvents(String[] Events) {
        this.Events = Events;
    }

    /**
     * Annotated with the singular "IOTEventHandler", not the field name; keep the setter's
     * annotation identical.
     */
    @b_2(name = "IOTEventHandler")
    public List<IOTEventHandler> getIotEventHandlers() {
        return iotEventHandlers;
    }

    @b_2(name = "IOTEventHandler")
    public void setIotEventHandlers(List<IOTEventHandler> iotEventHandlers) {
        this.iotEventHandlers = iotEventHandlers;
    }

    @b_2(name = "SmartEventhandler")
    public Object getSmartEventHandler() {
        return smartEventhandler;
    }

    @b_2(name = "SmartEventhandler")
    public void setSmartEventHandler(Object smartEventhandler) {
        this.smartEventhandler = smartEventhandler;
    }

    @b_2(name = "Modes")
    public int[] getModes() {
        return Modes;
    }

    @b_2(name = "Modes")
    public void setModes(int[] Modes) {
        this.Modes = Modes;
    }

}
