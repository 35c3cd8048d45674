/*
 * Holds an audio mode and left and right channel volumes. Each field carries both a Gson
 * @SerializedName and a fastjson @JSONField with the same key, so either library reads and writes
 * identical JSON.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.SerializedName;

/**
 * 设备的音量信息，包含了音量模式和左右声道音量
 */
public class DevVolumeBean {
    /**
     * Upper bound kept with the bean; the setters below store values as given and do not check
     * them against it.
     */
    public static final int VOLUME_MAX = 100;          // 最大音量

    @SerializedName("AudioMode")
    @JSONField(name = "AudioMode")
    private String audioMode;                      // 音量模式

    @SerializedName("LeftVolume")
    @JSONField(name = "LeftVolume")
    private int leftVolume;                        // 左声道音量

    @SerializedName("RightVolume")
    @JSONField(name = "RightVolume")
    private int rightVolume;                       // 右声道音量

    public String getAudioMode() {
        return audioMode;
    }

    public int getLeftVolume() {
        return leftVolume;
    }

    public int getRightVolume() {
        return rightVolume;
    }

    public void setAudioMode(String audioMode) {
        this.audioMode = audioMode;
    }

    public void setLeftVolume(int leftVolume) {
        this.leftVolume = leftVolume;
    }

    public void setRightVolume(int rightVolume) {
        this.rightVolume = rightVolume;
    }
}
