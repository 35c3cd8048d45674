package com.manager.device.config;

import java.util.ArrayList;

/**
 * The sensors of a multi-lens device: which sensor a stream shows, and its zoom.
 */
public interface ISensorManager {

    ArrayList<Float> getOffsetX(String devId);

    ArrayList<Float> getOffsetY(String devId);

    void getSensor(String devId, int streamType, int chn);

    void getSensorFL(String devId, int chn);

    void release();

    void setScale(String devId, float times, int chn);

    void setScaleTimesSwitch(String devId, int streamType, float timesOri, float times, int chn, int streamSync);

    void switchSensor(String devId, int sensor, int streamType, int chn);
}
