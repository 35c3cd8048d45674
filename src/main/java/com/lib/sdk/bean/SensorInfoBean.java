/*
 * Holds sensor and stream values that fastjson reads from and writes to a JSON object, one field
 * for each key named in its @JSONField annotation. The getters and setters only store and return
 * these values, with no checks or conversions.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class SensorInfoBean {
    /**
     * The annotation fixes the JSON key as MaxTimes, whatever the field is called.
     */
    @JSONField(name = "MaxTimes")
    private int MaxTimes;
    /**
     * The JSON key Times is stored in the field scale, so getScale and setScale carry the Times
     * value.
     */
    @JSONField(name = "Times")
    private float scale;
    @JSONField(name = "ScaleStream")
    private int scaleStream;
    @JSONField(name = "SensorExtra")
    private int sensorExtra;
    @JSONField(name = "SensorMain")
    private int sensorMain;
    @JSONField(name = "StreamType")
    private int streamType;
    /**
     * TimesOri is kept as a float separate from Times, so both values survive a round trip.
     */
    @JSONField(name = "TimesOri")
    private float timesOri;

    public int getMaxTimes() {
        return this.MaxTimes;
    }

    public float getScale() {
        return this.scale;
    }

    public int getScaleStream() {
        return this.scaleStream;
    }

    public int getSensorExtra() {
        return this.sensorExtra;
    }

    public int getSensorMain() {
        return this.sensorMain;
    }

    public int getStreamType() {
        return this.streamType;
    }

    public float getTimesOri() {
        return this.timesOri;
    }

    public void setMaxTimes(int maxTimes) {
        this.MaxTimes = maxTimes;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setScaleStream(int scaleStream) {
        this.scaleStream = scaleStream;
    }

    public void setSensorExtra(int sensorExtra) {
        this.sensorExtra = sensorExtra;
    }

    public void setSensorMain(int sensorMain) {
        this.sensorMain = sensorMain;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setTimesOri(float timesOri) {
        this.timesOri = timesOri;
    }
}
