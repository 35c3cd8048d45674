/*
 * Gson fills these three strings from the screen_stream, state and user keys of a reply; any
 * missing key leaves null.
 */
package com.rs.network.rs.bean.remotesetting.network.voiceassistant;

import com.google.gson.annotations.SerializedName;

public class VoiceAssisant$ControlSuccessfulResponse {
    @SerializedName("screen_stream")
    public String screenStream;
    @SerializedName("state")
    public String state;
    @SerializedName("user")
    public String user;
}
