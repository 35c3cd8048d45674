/*
 * Gson maps the "channel" array and "enable" flag here; a missing "enable" key leaves the flag
 * false.
 */
package com.rs.network.rs.bean.remotesetting.network.ftp;

import com.google.gson.annotations.SerializedName;

public class FTPParameter$UploadNormalVideo {
    @SerializedName("channel")
    public String[] channel;

    @SerializedName("enable")
    public boolean enable;
}
