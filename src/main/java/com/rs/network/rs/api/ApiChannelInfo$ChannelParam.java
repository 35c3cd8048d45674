/*
 * Wraps the list of channel entries together with the max_size, min_size and type values that sit
 * beside it in the JSON. Gson binds the fields, and plain getters read them.
 */
package com.rs.network.rs.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiChannelInfo$ChannelParam {
    @SerializedName("items")
    private List<ApiChannelInfo$ChannelInfo> items;
    @SerializedName("max_size")
    private int maxSize;
    @SerializedName("min_size")
    private int minSize;
    @SerializedName("type")
    private String type;

    /**
     * Null when the items key is absent. The list's size is not checked against minSize or maxSize
     * here.
     */
    public List<ApiChannelInfo$ChannelInfo> getItems() {
        return items;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMinSize() {
        return minSize;
    }

    public String getType() {
        return type;
    }

    public void setItems(List<ApiChannelInfo$ChannelInfo> items) {
        this.items = items;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public void setType(String type) {
        this.type = type;
    }
}
