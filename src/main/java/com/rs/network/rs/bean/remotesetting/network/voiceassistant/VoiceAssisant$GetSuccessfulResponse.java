/*
 * Gson reads a reply's screen_stream, state and user keys into these strings, each staying null
 * when its key is absent.
 */
package com.rs.network.rs.bean.remotesetting.network.voiceassistant;

import com.google.gson.annotations.SerializedName;

public class VoiceAssisant$GetSuccessfulResponse {
    @SerializedName("screen_stream")
    public String screenStream;
    @SerializedName("state")
    public String state;
    @SerializedName("user")
    public String user;
}
