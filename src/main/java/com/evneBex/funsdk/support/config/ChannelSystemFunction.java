package com.evneBex.funsdk.support.config;

/**
 * What each channel supports, queried by command.
 */
public class ChannelSystemFunction extends PlainConfig {
    public static final String CONFIG_NAME = "ChannelSystemFunction";

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }
}
