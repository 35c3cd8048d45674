package com.evneBex.funsdk.support.config;

/**
 * A request for a picture's thumbnail; sent without a body.
 */
public class OPCompressPic extends PlainConfig {
    public static final String CONFIG_NAME = "OPCompressPic";

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }
}
