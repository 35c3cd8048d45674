/*
 * Holds one integer channel list that Gson maps to the Channel key; if the list is null, Gson's
 * default settings drop the key.
 */
package com.rs.network.rs.bean.pushtype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RaysharpSubscribeRequestBean$VideoLoss {
    @SerializedName("Channel")
    private List<Integer> Channel;

    public List<Integer> getChannel() {
        return Channel;
    }

    public void setChannel(List<Integer> channel) {
        Channel = channel;
    }
}
