/*
 * Gson request body with control_type preset to Normal, and download_mode and page left null until
 * set. With Gson's default settings, null fields are left out of the serialized JSON, so an unset
 * download_mode or page is simply absent.
 */
package com.rs.network.rs.bean.remotesetting.alarm.voiceprompts;

import com.google.gson.annotations.SerializedName;

public class VoicePromptsRequest {
    @SerializedName("control_type")
    private String controlType = "Normal";
    @SerializedName("download_mode")
    private String downloadMode;
    @SerializedName("page")
    private String page;

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public String getDownloadMode() {
        return downloadMode;
    }

    public void setDownloadMode(String downloadMode) {
        this.downloadMode = downloadMode;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
