/*
 * A fastjson bean for the OPSensorSwitch command. Its keys come from the @JSONField names, so the
 * annotations, not the Java field names, must match what the device expects.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The OPSensorSwitch command: which sensor a stream shows.
 */
public class OPSensorSwitch {
    @JSONField(name = "Sensor")
    private int sensor;
    @JSONField(name = "StreamType")
    private int streamType;

    public int getSensor() {
        return sensor;
    }

    public void setSensor(int sensor) {
        this.sensor = sensor;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
