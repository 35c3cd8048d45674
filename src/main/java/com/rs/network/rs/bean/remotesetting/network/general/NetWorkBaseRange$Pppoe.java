/*
 * Maps field names to ItemValue descriptors plus a type tag, the same shape as Wan but a separate
 * class.
 */
package com.rs.network.rs.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class NetWorkBaseRange$Pppoe {

    @SerializedName("items")
    private Map<String, NetWorkBaseRange$ItemValue> items;

    @SerializedName("type")
    private String type;

    public Map<String, NetWorkBaseRange$ItemValue> getItems() {
        return items;
    }

    public String getType() {
        return type;
    }

}
