/*
 * Wraps one integer list of channel numbers that Gson writes as {"Channel":[...]}; by default Gson
 * omits the key when the list is null.
 */
package com.rs.network.rs.bean.pushtype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RaysharpSubscribeRequestBean$IOAlarm {
    @SerializedName("Channel")
    private List<Integer> Channel;

    public List<Integer> getChannel() {
        return Channel;
    }

    public void setChannel(List<Integer> channel) {
        Channel = channel;
    }
}
