/*
 * Holds four strings that Gson writes under the command, screen_stream, type and user keys; fields
 * left null are omitted by default.
 */
package com.rs.network.rs.bean.remotesetting.network.voiceassistant;

import com.google.gson.annotations.SerializedName;

public class VoiceAssisant$ControlRequestBody {
    @SerializedName("command")
    public String command;
    @SerializedName("screen_stream")
    public String screenStream;
    @SerializedName("type")
    public String type;
    @SerializedName("user")
    public String user;
}
