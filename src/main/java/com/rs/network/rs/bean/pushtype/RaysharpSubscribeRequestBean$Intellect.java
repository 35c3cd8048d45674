/*
 * Holds a single integer channel list that Gson maps to the Channel key; a null list is left out
 * of the JSON under Gson's default settings.
 */
package com.rs.network.rs.bean.pushtype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RaysharpSubscribeRequestBean$Intellect {
    @SerializedName("Channel")
    private List<Integer> Channel;

    public List<Integer> getChannel() {
        return Channel;
    }

    public void setChannel(List<Integer> channel) {
        Channel = channel;
    }
}
