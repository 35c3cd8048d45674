package com.evneBex.funsdk.support.config;

/**
 * The fish-eye lamp settings, sent back as they were read.
 */
public class CameraFishEye extends PlainConfig {
    public static final String CONFIG_NAME = "Camera.FishEye";

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }
}
