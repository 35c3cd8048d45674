/*
 * Records one login: the native device handle returned on creation, the root id it was made for,
 * and the JSON config passed to the native login; RNRSStatusDevice appends one per login and
 * searches them by root id.
 */
package com.caltazo.module.rs;

public class DeviceRsLoginInfo {
    long devId;
    String rootId;
    String json;

    public DeviceRsLoginInfo(long activityDeviceId, String deviceId, String json) {
        this.devId = activityDeviceId;
        this.rootId = deviceId;
        this.json = json;
    }

    public long getDevId() {
        return devId;
    }

    public void setDevId(long devId) {
        this.devId = devId;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
