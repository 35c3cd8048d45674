package com.evneBex.funsdk.support.models;

import com.evneBex.funsdk.support.config.BaseConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * One XM device as the app knows it. The public fields are what the JS app receives as JSON;
 * the configs read from the device are kept by name until they are read again or dropped.
 */
public class FunDevice {

    private static int sNextId = 1;

    private final int id;

    public String devSn;
    public String devName;
    public String devMac;
    public String devIp;
    public String loginName = "admin";
    public String loginPsw = "";
    public int tcpPort = 34567;
    public int CurrChannel = 0;
    public FunDevStatus devStatus = FunDevStatus.STATUS_UNKNOWN;
    public FunDevType devType = FunDevType.EE_DEV_NORMAL_MONITOR;
    public int devTypeRN;
    public boolean isRemote = true;

    private transient final Map<String, BaseConfig> mConfigs = new HashMap<>();

    public FunDevice() {
        synchronized (FunDevice.class) {
            id = sNextId++;
        }
    }

    /** The number that tags this device's requests (their seq) and the replies to them. */
    public int getId() {
        return id;
    }

    public String getDevSn() {
        return devSn;
    }

    public synchronized BaseConfig getConfig(String configName) {
        return mConfigs.get(configName);
    }

    /** The kept config of that name, or a new empty one of the class that reads it (null if no class does). */
    public synchronized BaseConfig checkConfig(String configName) {
        BaseConfig config = mConfigs.get(configName);
        if (config == null) {
            config = ConfigNames.create(configName);
        }
        return config;
    }

    public synchronized void setConfig(BaseConfig config) {
        if (config != null) {
            mConfigs.put(config.getConfigName(), config);
        }
    }

    public synchronized void invalidConfig(String configName) {
        mConfigs.remove(configName);
    }

    @Override
    public String toString() {
        return "FunDevice[" + id + " " + devSn + " " + devStatus + "]";
    }
}
