/*
 * Carries one string that Gson writes under the type key.
 */
package com.rs.network.rs.bean.remotesetting.network.voiceassistant;

import com.google.gson.annotations.SerializedName;

public class VoiceAssisant$GetRequestBody {
    @SerializedName("type")
    public String type;
}
