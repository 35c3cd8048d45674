package com.evneBex.funsdk.support.config;

/**
 * The days of a month that hold recordings, queried by command.
 */
public class DevCmdOPSCalendar extends PlainConfig {
    public static final String CONFIG_NAME = "OPSCalendar";

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }
}
