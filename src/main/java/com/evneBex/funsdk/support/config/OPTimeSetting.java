/*
 * Sends the time string given to setmSysTime directly as the value under the config name.
 */
package com.evneBex.funsdk.support.config;

/**
 * Sets the device clock ("yyyy-MM-dd HH:mm:ss").
 */
public class OPTimeSetting extends BaseConfig {
    public static final String CONFIG_NAME = "OPTimeSetting";

    private String mSysTime;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    public void setmSysTime(String sysTime) {
        mSysTime = sysTime;
    }

    @Override
    public String getSendMsg() {
        // Before setmSysTime is called the value is null, so the key is left out.
        return sendWith(mSysTime);
    }
}
