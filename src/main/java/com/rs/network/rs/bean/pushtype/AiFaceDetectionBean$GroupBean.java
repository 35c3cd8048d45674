/*
 * Pairs a group name with its channel numbers, which Gson reads and writes under the keys Name and
 * Channel; both fields are public and may be null.
 */
package com.rs.network.rs.bean.pushtype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiFaceDetectionBean$GroupBean {
    @SerializedName("Name")
    public String name;

    @SerializedName("Channel")
    public List<Integer> channel;

    public AiFaceDetectionBean$GroupBean(String name, List<Integer> channel) {
        this.name = name;
        this.channel = channel;
    }
}
