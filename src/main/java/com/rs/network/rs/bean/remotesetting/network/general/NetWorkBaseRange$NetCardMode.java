/*
 * Holds a list of option strings and a type tag bound from JSON; each is null when its key is
 * absent.
 */
package com.rs.network.rs.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetWorkBaseRange$NetCardMode {
    @SerializedName("items")
    private List<String> items;

    @SerializedName("type")
    private String type;

    public List<String> getItems() {
        return items;
    }

    public String getType() {
        return type;
    }

}
