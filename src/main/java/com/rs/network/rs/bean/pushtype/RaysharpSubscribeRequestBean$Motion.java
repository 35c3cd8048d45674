/*
 * Carries one list of integer channel numbers that Gson maps to the Channel key; a null list is
 * dropped from the output by default.
 */
package com.rs.network.rs.bean.pushtype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RaysharpSubscribeRequestBean$Motion {
    @SerializedName("Channel")
    private List<Integer> Channel;

    public List<Integer> getChannel() {
        return Channel;
    }

    public void setChannel(List<Integer> channel) {
        Channel = channel;
    }
}
