package com.lib.sdk.bean.share;

import java.util.Map;

/**
 * A device that another account shares with this one: the share, the device and its login.
 */
public class OtherShareDevUserBean {
    private String shareId;
    private String devId;
    private String devName;
    private String loginName;
    private String password;
    private Object devType;
    private String pid;
    private Map<String, String> deviceToken;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevName() {
        return devName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    public Object getDevType() {
        return devType;
    }

    public String getPid() {
        return pid;
    }

    /** The device token of that kind (e.g. "AdminToken"), or null. */
    public String getDeviceToken(String key) {
        return deviceToken == null ? null : deviceToken.get(key);
    }
}
