/*
 * Wraps an integer channel list that Gson writes as {"Channel":[...]}; when the list is null,
 * Gson's default settings leave the key out.
 */
package com.rs.network.rs.bean.pushtype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RaysharpSubscribeRequestBean$PIRAlarm {
    @SerializedName("Channel")
    private List<Integer> Channel;

    public List<Integer> getChannel() {
        return Channel;
    }

    public void setChannel(List<Integer> channel) {
        Channel = channel;
    }
}
