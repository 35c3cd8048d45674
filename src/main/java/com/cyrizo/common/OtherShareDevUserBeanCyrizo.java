package com.cyrizo.common;

/**
 * The ids the JS app sends with a share to accept: the share's id and the device's.
 */
public class OtherShareDevUserBeanCyrizo {
    private String shareId;
    private String devId;

    public String getShareId() {
        return shareId;
    }

    public String getDevId() {
        return devId;
    }
}
