/*
 * Maps each field name to an ItemValue descriptor, with a type tag; Lan1 and Lan2 inherit both
 * fields.
 */
package com.rs.network.rs.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class NetWorkBaseRange$Wan {

    @SerializedName("items")
    private Map<String, NetWorkBaseRange$ItemValue> items;

    @SerializedName("type")
    private String type;

    /**
     * Null when the JSON has no "items" key.
     */
    public Map<String, NetWorkBaseRange$ItemValue> getItems() {
        return items;
    }

    public String getType() {
        return type;
    }


}
