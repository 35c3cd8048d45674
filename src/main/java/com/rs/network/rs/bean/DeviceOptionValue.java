package com.rs.network.rs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A device option: its type, the values it offers and the default one.
 */
public class DeviceOptionValue {

    @SerializedName("type")
    private String type;

    @SerializedName("items")
    private List<String> items;

    @SerializedName("default_value")
    private String defaultValue;

    public String getType() {
        return type;
    }

    public List<String> getItems() {
        return items;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
