/*
 * Gson-mapped object that pairs a "type" string with an ordered map of named ChannelInfoObj
 * entries, each of which carries its own type and a RangeItems block of setting descriptors.
 */
package com.rs.network.rs.bean.remotesetting.channel.imagecontrol;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class ImageControlRange$ChannelInfo {

    //类型
    @SerializedName("type")
    private String type;

    /**
     * Declared as a LinkedHashMap, so entries keep the JSON key order; the field is null when the
     * key is missing.
     */
    @SerializedName("items")
    private LinkedHashMap<String, ImageControlRange$ChannelInfoObj> items;

    public LinkedHashMap<String, ImageControlRange$ChannelInfoObj> getItems() {
        return items;
    }

    public String getType() {
        return type;
    }

    public void setItems(LinkedHashMap<String, ImageControlRange$ChannelInfoObj> items) {
        this.items = items;
    }

    public void setType(String type) {
        this.type = type;
    }

}
