/*
 * Same layout as DefaultRoute: a list of Items descriptors, size bounds and a type, of which only
 * the list has a getter.
 */
package com.rs.network.rs.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetWorkBaseRange$NetCardSelect {
    @SerializedName("items")
    private List<NetWorkBaseRange$Items> items;

    @SerializedName("max_size")
    private Integer maxSize;

    @SerializedName("min_size")
    private Integer minSize;

    @SerializedName("type")
    private String type;

    public List<NetWorkBaseRange$Items> getItems() {
        return items;
    }
}
