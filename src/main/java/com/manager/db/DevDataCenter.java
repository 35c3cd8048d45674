package com.manager.db;

import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.models.FunDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's record of the XM account's session (access token, login type) and of its devices.
 */
public class DevDataCenter {

    public static final int LOGIN_NONE = 0;
    public static final int LOGIN_BY_ACCOUNT = 1;

    private static DevDataCenter sInstance;

    private final Map<String, XMDevInfo> mDevInfos = new HashMap<>();
    private String mAccessToken = "";
    private int mLoginType = LOGIN_NONE;

    public static synchronized DevDataCenter getInstance() {
        if (sInstance == null) {
            sInstance = new DevDataCenter();
        }
        return sInstance;
    }

    /** The device's record; made from the support layer's device the first time, null if unknown. */
    public synchronized XMDevInfo getDevInfo(String devId) {
        XMDevInfo info = mDevInfos.get(devId);
        if (info == null) {
            FunDevice device = FunSupport.getInstance().findDeviceBySn(devId);
            if (device == null) {
                return null;
            }
            info = new XMDevInfo();
            info.sdbDevInfoToXMDevInfo(device.toSDBDeviceInfoSdk2023());
            mDevInfos.put(devId, info);
        }
        return info;
    }

    /** Keeps the record of a device the account lists. */
    public synchronized void addDev(XMDevInfo devInfo) {
        mDevInfos.put(devInfo.getDevId(), devInfo);
    }

    public synchronized String getAccessToken() {
        return mAccessToken;
    }

    public synchronized void setAccessToken(String accessToken) {
        mAccessToken = accessToken == null ? "" : accessToken;
        mLoginType = mAccessToken.isEmpty() ? LOGIN_NONE : LOGIN_BY_ACCOUNT;
    }

    public synchronized int getLoginType() {
        return mLoginType;
    }

    public synchronized boolean isLoginByAccount() {
        return mLoginType == LOGIN_BY_ACCOUNT;
    }

    /** Whether the product id is one of a battery (low-power) camera; none of this app's is. */
    public boolean isLowPowerDevByPid(String pid) {
        return false;
    }
}
