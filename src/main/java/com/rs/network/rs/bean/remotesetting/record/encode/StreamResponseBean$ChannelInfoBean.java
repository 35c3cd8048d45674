/*
 * Holds one channel's encoding settings as Gson reads them from JSON. Each field is bound to a
 * snake_case key by its annotation and exposed through a plain getter and setter that do no
 * checks. Every field is a boxed type, so a key the JSON lacks stays null rather than becoming
 * false or 0. equals and hashCode compare the same 26 of the 30 fields and leave out
 * video_encode_level, i_frame_interval, reason and status, so beans that differ only in those four
 * are treated as the same. Being Serializable, instances can also be written through Java object
 * streams.
 */
package com.rs.network.rs.bean.remotesetting.record.encode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class StreamResponseBean$ChannelInfoBean implements Serializable {
    /**
     * Fixes the serialized form's version id; changing it makes instances written before the
     * change fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 371104582054722089L;

    @SerializedName("audio")
    private Boolean audio;

    @SerializedName("bitrate")
    private Integer bitrate;

    @SerializedName("bitrate_control")
    private String bitrateControl;

    @SerializedName("bitrate_mode")
    private String bitrateMode;

    @SerializedName("custom_bitrate")
    private Integer customBitrate;
    /**
     * One of the four fields that equals and hashCode skip.
     */
    @SerializedName("video_encode_level")
    private String videoEncodeLevel;
    /**
     * Each etr_ key pairs with an unprefixed key of the same suffix, such as etr_fps with fps, and
     * both sets take part in equals and hashCode.
     */
    @SerializedName("etr_custom_bitrate")
    private Integer etrCustomBitrate;
    @SerializedName("etr_fps")
    private Integer etrFps;
    @SerializedName("etr_video_encode_type")
    private String etrVideoEncodeType;

    @SerializedName("channel_type")
    private String channelType;

    @SerializedName("etr_bitrate_control")
    private String etrBitrateControl;

    @SerializedName("etr_video_quality")
    private String etrVideoQuality;

    @SerializedName("etr_bitrate_mode")
    private String etrBitrateMode;

    @SerializedName("etr_bitrate")
    private Integer etrBitrate;

    @SerializedName("etr_audio")
    private Boolean etrAudio;

    /**
     * The bare etr key maps here, apart from every etr_ prefixed key; like them, it is compared in
     * equals.
     */
    @SerializedName("etr")
    private Boolean etr;

    @SerializedName("etr_resolution")
    private String etrResolution;

    @SerializedName("etr_stream_type")
    private String etrStreamType;



    /**
     * The Java name iFrameInterval differs from its accessors getFrameInterval and
     * setFrameInterval, but Gson reads the field itself, so the JSON key stays i_frame_interval
     * whatever the accessors are called. It is left out of equals and hashCode.
     */
    @SerializedName("i_frame_interval")
    private Integer iFrameInterval;

    /**
     * Kept as the raw string sent; nothing here parses it.
     */
    @SerializedName("copy_ch")
    private String copyCh;

    @SerializedName("enable_stream")
    private Boolean enableStream;

    /**
     * Skipped by equals and hashCode, so two beans whose reason text differs still compare equal.
     */
    @SerializedName("reason")
    private String reason;

    @SerializedName("fps")
    private Integer fps;

    @SerializedName("resolution")
    private String resolution;

    @SerializedName("resolution_mode")
    private String resolutionMode;

    @SerializedName("rtsp_enable")
    private Boolean rtspEnable;

    /**
     * Also skipped by equals and hashCode, like reason.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("stream_type")
    private String streamType;

    @SerializedName("video_encode_type")
    private String videoEncodeType;

    @SerializedName("video_quality")
    private String videoQuality;

    /**
     * Each getter returns the stored value as is, null included; none supplies a default.
     */
    public Boolean getAudio() {
        return audio;
    }

    public Integer getBitrate() {
        return bitrate;
    }

    public String getBitrateControl() {
        return bitrateControl;
    }

    public String getBitrateMode() {
        return bitrateMode;
    }

    public Integer getCustomBitrate() {
        return customBitrate;
    }

    public Integer getEtrBitrate() {
        return etrBitrate;
    }


    public Integer getEtrCustomBitrate() {
        return etrCustomBitrate;
    }

    public Integer getEtrFps() {
        return etrFps;
    }

    /**
     * Returns iFrameInterval; the accessor name drops the field's leading i.
     */
    public Integer getFrameInterval() {
        return iFrameInterval;
    }

    public String getCopyCh() {
        return copyCh;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getEtrBitrateControl() {
        return etrBitrateControl;
    }

    public String getEtrVideoQuality() {
        return etrVideoQuality;
    }
    public String getEtrBitrateMode() {
        return etrBitrateMode;
    }

    public String getEtrResolution() {
        return etrResolution;
    }
    public String getEtrStreamType() {
        return etrStreamType;
    }
    public String getEtrVideoEncodeType() {
        return etrVideoEncodeType;
    }


    public Boolean getEtrAudio() {
        return etrAudio;
    }
    public String getVideoEncodeLevel() {
        return videoEncodeLevel;
    }

    public Boolean getEtr() {
        return etr;
    }

    public Boolean getEnableStream() {
        return enableStream;
    }

    public String getReason() {
        return reason;
    }

    public Integer getFps() {
        return fps;
    }

    public String getResolution() {
        return resolution;
    }

    public String getResolutionMode() {
        return resolutionMode;
    }

    public Boolean getRtspEnable() {
        return rtspEnable;
    }

    public String getStatus() {
        return status;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getVideoEncodeType() {
        return videoEncodeType;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    /**
     * Setters assign without checking, so passing null is accepted and brings back the missing-key
     * state.
     */
    public void setAudio(Boolean audio) {
        this.audio = audio;
    }

    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public void setBitrateControl(String bitrateControl) {
        this.bitrateControl = bitrateControl;
    }

    public void setBitrateMode(String bitrateMode) {
        this.bitrateMode = bitrateMode;
    }

    public void setCustomBitrate(Integer customBitrate) {
        this.customBitrate = customBitrate;
    }
    public void setEtrBitrate(Integer etrBitrate) {
        this.etrBitrate =etrBitrate;
    }
    public void setEtrCustomBitrate(Integer etrCustomBitrate) {
        this.etrCustomBitrate = etrCustomBitrate;
    }

    public void setEtrFps(Integer etrFps) {
        this.etrFps = etrFps;
    }

    /**
     * Writes iFrameInterval; the parameter has the field's name, which is why this. is needed.
     */
    public void setFrameInterval(Integer iFrameInterval) {
        this.iFrameInterval = iFrameInterval;
    }

    public void setCopyCh(String copyCh) {
        this.copyCh = copyCh;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setEtrBitrateControl(String etrBitrateControl) {
        this.etrBitrateControl = etrBitrateControl;
    }

    public void setEtrVideoQuality(String etrVideoQuality) {
        this.etrVideoQuality = etrVideoQuality;
    }

    public void setEtrBitrateMode(String etrBitrateMode) {
        this.etrBitrateMode = etrBitrateMode;
    }

    public void setEtrResolution(String etrResolution) {
        this.etrResolution = etrResolution;
    }

    public void setEtrStreamType(String etrStreamType) {
        this.etrStreamType = etrStreamType;
    }

    public void setEtrAudio(Boolean etrAudio) {
        this.etrAudio = etrAudio;
    }

    public void setEtrVideoEncodeType(String etrVideoEncodeType) {
        this.etrVideoEncodeType = etrVideoEncodeType;
    }

    public void setVideoEncodeLevel(String videoEncodeLevel) {
        this.videoEncodeLevel = videoEncodeLevel;
    }

    public void setEtr(Boolean etr) {
        this.etr = etr;
    }

    public void setEnableStream(Boolean enableStream) {
        this.enableStream = enableStream;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setFps(Integer fps) {
        this.fps = fps;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setResolutionMode(String resolutionMode) {
        this.resolutionMode = resolutionMode;
    }

    public void setRtspEnable(Boolean rtspEnable) {
        this.rtspEnable = rtspEnable;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setVideoEncodeType(String videoEncodeType) {
        this.videoEncodeType = videoEncodeType;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }


    /**
     * Objects.hash puts these 26 fields into an array in this order and combines them, with a null
     * field counting as 0. The list matches the fields equals compares, which keeps equal beans at
     * equal hashes, so a new field must be added to both or to neither.
     */
    @Override
    public int hashCode() {
        return Objects.hash(streamType,videoEncodeType,resolution,bitrateControl,
                videoQuality,audio,rtspEnable,fps,bitrateMode,bitrate,customBitrate,
                resolutionMode,etr,etrStreamType,etrResolution,etrFps,etrVideoEncodeType,etrBitrateControl,
                etrVideoQuality,etrBitrateMode,etrBitrate,etrCustomBitrate,etrAudio,copyCh,channelType,
                enableStream);
    }

    @Override
    public boolean equals(Object o) {
        // The same-reference shortcut skips all 26 comparisons.
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, and it lets a subclass instance pass this check.
        if (!(o instanceof StreamResponseBean$ChannelInfoBean)) {
            return false;
        }
        StreamResponseBean$ChannelInfoBean streamResponseBeanChannelInfoBean = (StreamResponseBean$ChannelInfoBean) o;
        // Objects.equals treats two nulls as equal and compares boxed numbers by value, so a
        // bitrate of 2048 on both sides matches even when the two Integer objects are distinct.
        // The && chain stops at the first field that differs.
        return Objects.equals(this.streamType, streamResponseBeanChannelInfoBean.streamType) && Objects.equals(this.videoEncodeType, streamResponseBeanChannelInfoBean.videoEncodeType) && Objects.equals(this.resolution, streamResponseBeanChannelInfoBean.resolution) && Objects.equals(this.bitrateControl, streamResponseBeanChannelInfoBean.bitrateControl) && Objects.equals(this.videoQuality, streamResponseBeanChannelInfoBean.videoQuality) && Objects.equals(this.audio, streamResponseBeanChannelInfoBean.audio) && Objects.equals(this.rtspEnable, streamResponseBeanChannelInfoBean.rtspEnable) && Objects.equals(this.fps, streamResponseBeanChannelInfoBean.fps) && Objects.equals(this.bitrateMode, streamResponseBeanChannelInfoBean.bitrateMode) && Objects.equals(this.bitrate, streamResponseBeanChannelInfoBean.bitrate) && Objects.equals(this.customBitrate, streamResponseBeanChannelInfoBean.customBitrate) && Objects.equals(this.resolutionMode, streamResponseBeanChannelInfoBean.resolutionMode) && Objects.equals(this.etr, streamResponseBeanChannelInfoBean.etr) && Objects.equals(this.etrStreamType, streamResponseBeanChannelInfoBean.etrStreamType) && Objects.equals(this.etrResolution, streamResponseBeanChannelInfoBean.etrResolution) && Objects.equals(this.etrFps, streamResponseBeanChannelInfoBean.etrFps) && Objects.equals(this.etrVideoEncodeType, streamResponseBeanChannelInfoBean.etrVideoEncodeType) && Objects.equals(this.etrBitrateControl, streamResponseBeanChannelInfoBean.etrBitrateControl) && Objects.equals(this.etrVideoQuality, streamResponseBeanChannelInfoBean.etrVideoQuality) && Objects.equals(this.etrBitrateMode, streamResponseBeanChannelInfoBean.etrBitrateMode) && Objects.equals(this.etrBitrate, streamResponseBeanChannelInfoBean.etrBitrate) && Objects.equals(this.etrCustomBitrate, streamResponseBeanChannelInfoBean.etrCustomBitrate) && Objects.equals(this.etrAudio, streamResponseBeanChannelInfoBean.etrAudio)  && Objects.equals(this.copyCh, streamResponseBeanChannelInfoBean.copyCh) && Objects.equals(this.channelType, streamResponseBeanChannelInfoBean.channelType) && Objects.equals(this.enableStream, streamResponseBeanChannelInfoBean.enableStream);
    }
}
