/*
 * Each request takes its sequence number from a counter that all instances share, starting at
 * 1000. DevConfigManager stores the request in its pending map under that number. It then sends
 * the number with the SDK call, so the reply that carries it comes back to this object's listener.
 */
package com.manager.device.config;

import com.manager.device.DeviceManager;

/**
 * One config request of a device: its json name, channel, command id and data, a sequence number
 * that tells its reply apart, and the listener the reply goes to.
 */
public class DevConfigInfo {

    private static int sNextSeq = 1000;

    private final DeviceManager.OnDevManagerListener listener;
    private String jsonName;
    /**
     * Stays -1 unless setChnId is called, and is passed as is to both SDK calls.
     */
    private int chnId = -1;
    private int cmdId;
    private String jsonData;
    private int seq;
    /**
     * Sent as the SDK timeout by both getDevConfig and setDevCmd; with no setter, every request
     * uses 8000.
     */
    private int timeOut = 8000;

    private DevConfigInfo(DeviceManager.OnDevManagerListener listener) {
        this.listener = listener;
        synchronized (DevConfigInfo.class) {
            // The class lock gives requests built on different threads distinct numbers, across
            // all devices.
            seq = sNextSeq++;
        }
    }

    public static DevConfigInfo create(DeviceManager.OnDevManagerListener listener) {
        return new DevConfigInfo(listener);
    }

    public DeviceManager.OnDevManagerListener getListener() {
        return listener;
    }

    public String getJsonName() {
        return jsonName;
    }

    public void setJsonName(String jsonName) {
        this.jsonName = jsonName;
    }

    public int getChnId() {
        return chnId;
    }

    public void setChnId(int chnId) {
        this.chnId = chnId;
    }

    public int getCmdId() {
        return cmdId;
    }

    public void setCmdId(int cmdId) {
        this.cmdId = cmdId;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public int getSeq() {
        return seq;
    }

    /**
     * Set this before handing the info to DevConfigManager, which files it under the seq it reads
     * at send time; a later change leaves the reply unmatched.
     */
    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getTimeOut() {
        return timeOut;
    }
}
