/*
 * Option list plus type tag from JSON; only the list has a getter, and it is null when "items" is
 * absent.
 */
package com.rs.network.rs.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetWorkBaseRange$Items {

    @SerializedName("items")
    private List<String> items;

    @SerializedName("type")
    private String type;

    public List<String> getItems() {
        return items;
    }

}
