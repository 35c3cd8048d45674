/*
 * Describes a list-valued setting: a list of Items descriptors plus size bounds and a type tag.
 * Gson fills all four fields, though only items has a getter.
 */
package com.rs.network.rs.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetWorkBaseRange$DefaultRoute {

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
