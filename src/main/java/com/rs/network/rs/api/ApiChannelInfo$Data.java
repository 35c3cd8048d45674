/*
 * Maps the reply's data object, whose only bound key is channel_param. getChannelParam returns
 * null if that key is missing.
 */
package com.rs.network.rs.api;

import com.google.gson.annotations.SerializedName;

public class ApiChannelInfo$Data {
    @SerializedName("channel_param")
    private ApiChannelInfo$ChannelParam channelParam;

    public ApiChannelInfo$ChannelParam getChannelParam() {
        return channelParam;
    }

    public void setChannelParam(ApiChannelInfo$ChannelParam channelParam) {
        this.channelParam = channelParam;
    }
}
