/*
 * Holds a single pic_info string read from JSON under that key, with plain accessors and no other
 * logic.
 */
package com.rs.network.rs.bean;

import com.google.gson.annotations.SerializedName;

public class PlayBackPicResponse$AllPicInfo {
    @SerializedName("pic_info")
    private String picInfo;

    public String getPicInfo() {
        return picInfo;
    }

    public void setPicInfo(String picInfo) {
        this.picInfo = picInfo;
    }
}
