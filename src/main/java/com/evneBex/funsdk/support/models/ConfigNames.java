package com.evneBex.funsdk.support.models;

import com.evneBex.funsdk.support.config.BaseConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Which config class reads the device's reply of a given config name.
 */
class ConfigNames {

    private static final Map<String, Supplier<BaseConfig>> CLASSES = new HashMap<>();

    static BaseConfig create(String configName) {
        Supplier<BaseConfig> supplier = configName == null ? null : CLASSES.get(configName);
        return supplier == null ? null : supplier.get();
    }
}
