/*
 * Entry in the list of live sessions: the native device handle, the root id it serves and the JSON
 * config it logged in with. RNRSStatusDevice compares that JSON to skip repeat logins and removes
 * entries on logout.
 */
package com.caltazo.module.rs;

class ItemDeviceRsLoginList {
    long deviceId;
    String deviceRootId;
    String json;

    public ItemDeviceRsLoginList(long deviceId, String deviceRootId, String json) {
        this.deviceId = deviceId;
        this.deviceRootId = deviceRootId;
        this.json = json;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceRootId() {
        return deviceRootId;
    }

    public void setDeviceRootId(String deviceRootId) {
        this.deviceRootId = deviceRootId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
