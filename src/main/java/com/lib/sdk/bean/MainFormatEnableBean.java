/*
 * Holds whether audio is enabled and the nested video enable settings for a main stream format.
 * Fastjson maps these fields to the JSON keys AudioEnable and Video through the field annotations.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MainFormatEnableBean {
    @JSONField(name = "AudioEnable")
    private boolean audioEnable;
    @JSONField(name = "Video")
    private VideoEnableBean video;

    public VideoEnableBean getVideo() {
        return this.video;
    }

    @JSONField
    public boolean isAudioEnable() {
        return this.audioEnable;
    }

    public void setAudioEnable(boolean audioEnable) {
        this.audioEnable = audioEnable;
    }

    public void setVideo(VideoEnableBean videoEnableBean) {
        this.video = videoEnableBean;
    }
}
