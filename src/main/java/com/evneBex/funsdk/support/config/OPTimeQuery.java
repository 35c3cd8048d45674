package com.evneBex.funsdk.support.config;

/**
 * The device clock query; the reply holds the device time.
 */
public class OPTimeQuery extends PlainConfig {
    public static final String CONFIG_NAME = "OPTimeQuery";

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }
}
