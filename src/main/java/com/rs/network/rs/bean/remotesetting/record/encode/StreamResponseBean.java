/*
 * Parses a channel_info JSON object into a map of per-channel encoding settings, using Gson and
 * @SerializedName. Each map value is a ChannelInfoBean whose fields are all boxed, so a key the
 * JSON leaves out reads back as null, not false or 0. Equality is layered: the outer equals and
 * hashCode defer to the map, and the map compares its values through ChannelInfoBean.equals. Both
 * classes implement Serializable with fixed serialVersionUIDs so they can also pass through Java
 * object serialization.
 */
package com.rs.network.rs.bean.remotesetting.record.encode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * Java serialization of this bean writes the map and every ChannelInfoBean in it, so each value
 * type stored here must stay Serializable.
 */
public class StreamResponseBean implements Serializable {

    /**
     * Fixed so that serialized streams stay readable. Changing it makes a read of data written
     * under the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5435765629390582090L;

    /**
     * Keys are the property names found under channel_info, one entry per channel. If channel_info
     * is absent, the field stays null.
     */
    @SerializedName("channel_info")
    private Map<String, ChannelInfoBean> channelInfo;

    /**
     * Returns the live map, not a copy. Changes made through it alter later equals and hashCode
     * results.
     */
    public Map<String, ChannelInfoBean> getChannelInfo() {
        return channelInfo;
    }

    /**
     * Stores the given reference as is; null is accepted and compares equal to another bean whose
     * map is also null.
     */
    public void setChannelInfo(Map<String, ChannelInfoBean> channelInfo) {
        this.channelInfo = channelInfo;
    }

    /**
     * Holds one channel's settings. Every field is an Integer, Boolean or String, so callers can
     * tell a key that was not sent (null) from one sent as false or 0. Unboxing a null getter
     * result into int or boolean throws NullPointerException.
     */
    public static class ChannelInfoBean implements Serializable {

        /**
         * Separate from the outer class's UID; changing it breaks reads of nested beans written
         * under the old value.
         */
        private static final long serialVersionUID = 371104582054722089L;
        /**
         * Not compared in equals or hashCode, so two beans differing only here count as equal.
         */
        @SerializedName("video_encode_level")
        private String videoEncodeLevel;

        /**
         * status is also left out of equals and hashCode.
         */
        @SerializedName("status")
        private String status;
        /**
         * reason is left out of equals and hashCode as well, along with status, videoEncodeLevel
         * and iFrameInterval.
         */
        @SerializedName("reason")
        private String reason;
        /**
         * The accessors are named getFrameInterval and setFrameInterval, without the i. Gson reads
         * and writes the field itself, so renaming the accessors does not change parsing. This
         * field is not part of equality.
         */
        @SerializedName("i_frame_interval")
        private Integer iFrameInterval;
        @SerializedName("resolution_mode")
        private String resolutionMode;
        @SerializedName("bitrate_control")
        private String bitrateControl;
        /**
         * etr and all etr-prefixed fields take part in equals and hashCode.
         */
        @SerializedName("etr")
        private Boolean etr;
        @SerializedName("fps")
        private Integer fps;
        @SerializedName("stream_type")
        private String streamType;
        @SerializedName("copy_ch")
        private String copyCh;
        @SerializedName("bitrate_mode")
        private String bitrateMode;
        @SerializedName("etr_stream_type")
        private String etrStreamType;
        @SerializedName("etr_audio")
        private Boolean etrAudio;
        /**
         * Compared last in equals, and listed last in hashCode too.
         */
        @SerializedName("enable_stream")
        private Boolean enableStream;
        @SerializedName("etr_bitrate_control")
        private String etrBitrateControl;
        @SerializedName("etr_bitrate")
        private Integer etrBitrate;
        @SerializedName("etr_custom_bitrate")
        private Integer etrCustomBitrate;
        @SerializedName("etr_resolution")
        private String etrResolution;
        @SerializedName("etr_fps")
        private Integer etrFps;
        @SerializedName("etr_video_quality")
        private String etrVideoQuality;
        @SerializedName("etr_bitrate_mode")
        private String etrBitrateMode;
        @SerializedName("channel_type")
        private String channelType;
        @SerializedName("video_encode_type")
        private String videoEncodeType;
        /**
         * customBitrate and bitrate are separate values, and both are compared, so a bean that
         * differs in either one is unequal.
         */
        @SerializedName("custom_bitrate")
        private Integer customBitrate;
        @SerializedName("video_quality")
        private String videoQuality;
        @SerializedName("rtsp_enable")
        private Boolean rtspEnable;
        @SerializedName("resolution")
        private String resolution;
        @SerializedName("bitrate")
        private Integer bitrate;
        @SerializedName("audio")
        private Boolean audio;
        @SerializedName("etr_video_encode_type")
        private String etrVideoEncodeType;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getStreamType() {
            return streamType;
        }

        public void setStreamType(String streamType) {
            this.streamType = streamType;
        }

        public String getVideoEncodeType() {
            return videoEncodeType;
        }

        public void setVideoEncodeType(String videoEncodeType) {
            this.videoEncodeType = videoEncodeType;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public String getBitrateControl() {
            return bitrateControl;
        }

        public void setBitrateControl(String bitrateControl) {
            this.bitrateControl = bitrateControl;
        }

        /**
         * Returns null when i_frame_interval was missing from the JSON.
         */
        public Integer getFrameInterval() {
            return iFrameInterval;
        }

        public void setFrameInterval(Integer iFrameInterval) {
            this.iFrameInterval = iFrameInterval;
        }

        public String getVideoEncodeLevel() {
            return videoEncodeLevel;
        }

        public void setVideoEncodeLevel(String videoEncodeLevel) {
            this.videoEncodeLevel = videoEncodeLevel;
        }

        /**
         * A Boolean getter uses get, not is, because the field is boxed and may be null.
         */
        public Boolean getEnableStream() {
            return enableStream;
        }

        public void setEnableStream(Boolean enableStream) {
            this.enableStream = enableStream;
        }

        public String getVideoQuality() {
            return videoQuality;
        }

        public void setVideoQuality(String videoQuality) {
            this.videoQuality = videoQuality;
        }

        /**
         * May return null; check before using in a boolean condition.
         */
        public Boolean getAudio() {
            return audio;
        }

        public void setAudio(Boolean audio) {
            this.audio = audio;
        }

        public Boolean getRtspEnable() {
            return rtspEnable;
        }

        public void setRtspEnable(Boolean rtspEnable) {
            this.rtspEnable = rtspEnable;
        }

        public Integer getFps() {
            return fps;
        }

        public void setFps(Integer fps) {
            this.fps = fps;
        }

        public String getBitrateMode() {
            return bitrateMode;
        }

        public void setBitrateMode(String bitrateMode) {
            this.bitrateMode = bitrateMode;
        }

        /**
         * Null when bitrate was missing; unboxing it to int then throws.
         */
        public Integer getBitrate() {
            return bitrate;
        }

        public void setBitrate(Integer bitrate) {
            this.bitrate = bitrate;
        }

        public Integer getCustomBitrate() {
            return customBitrate;
        }

        public void setCustomBitrate(Integer customBitrate) {
            this.customBitrate = customBitrate;
        }

        public String getResolutionMode() {
            return resolutionMode;
        }

        public void setResolutionMode(String resolutionMode) {
            this.resolutionMode = resolutionMode;
        }

        public Boolean getEtr() {
            return etr;
        }

        public void setEtr(Boolean etr) {
            this.etr = etr;
        }

        public String getEtrStreamType() {
            return etrStreamType;
        }

        public void setEtrStreamType(String etrStreamType) {
            this.etrStreamType = etrStreamType;
        }

        public String getEtrResolution() {
            return etrResolution;
        }

        public void setEtrResolution(String etrResolution) {
            this.etrResolution = etrResolution;
        }

        public Integer getEtrFps() {
            return etrFps;
        }

        public void setEtrFps(Integer etrFps) {
            this.etrFps = etrFps;
        }

        public String getEtrVideoEncodeType() {
            return etrVideoEncodeType;
        }

        public void setEtrVideoEncodeType(String etrVideoEncodeType) {
            this.etrVideoEncodeType = etrVideoEncodeType;
        }

        public String getEtrBitrateControl() {
            return etrBitrateControl;
        }

        public void setEtrBitrateControl(String etrBitrateControl) {
            this.etrBitrateControl = etrBitrateControl;
        }

        public String getEtrVideoQuality() {
            return etrVideoQuality;
        }

        public void setEtrVideoQuality(String etrVideoQuality) {
            this.etrVideoQuality = etrVideoQuality;
        }

        public String getEtrBitrateMode() {
            return etrBitrateMode;
        }

        public void setEtrBitrateMode(String etrBitrateMode) {
            this.etrBitrateMode = etrBitrateMode;
        }

        public Integer getEtrBitrate() {
            return etrBitrate;
        }

        public void setEtrBitrate(Integer etrBitrate) {
            this.etrBitrate = etrBitrate;
        }

        public Integer getEtrCustomBitrate() {
            return etrCustomBitrate;
        }

        public void setEtrCustomBitrate(Integer etrCustomBitrate) {
            this.etrCustomBitrate = etrCustomBitrate;
        }

        public Boolean getEtrAudio() {
            return etrAudio;
        }

        public void setEtrAudio(Boolean etrAudio) {
            this.etrAudio = etrAudio;
        }

        public String getCopyCh() {
            return copyCh;
        }

        public void setCopyCh(String copyCh) {
            this.copyCh = copyCh;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        /**
         * Compares 26 of the 30 fields: status, reason, videoEncodeLevel and iFrameInterval are
         * skipped. A field added to the bean must be added both here and in hashCode, or equal
         * beans may hash differently.
         */
        @Override
        public boolean equals(Object o) {
            // Same reference means equal without checking any field.
            if (this == o) return true;
            // instanceof is false for null, so equals(null) returns false here; a subclass
            // instance can still pass this check.
            if (!(o instanceof ChannelInfoBean)) return false;
            ChannelInfoBean that = (ChannelInfoBean) o;
            // Objects.equals treats two nulls as equal and one null as unequal, so a key absent on
            // both sides still matches. The && chain stops at the first field that differs.
            return Objects.equals(streamType , that.streamType) &&
                    Objects.equals(videoEncodeType , that.videoEncodeType) &&
                    Objects.equals(resolution , that.resolution) &&
                    Objects.equals(bitrateControl , that.bitrateControl) &&
                    Objects.equals(videoQuality , that.videoQuality) &&
                    Objects.equals(audio , that.audio) &&
                    Objects.equals(rtspEnable , that.rtspEnable) &&
                    Objects.equals(fps , that.fps) &&
                    Objects.equals(bitrateMode , that.bitrateMode) &&
                    Objects.equals(bitrate , that.bitrate) &&
                    Objects.equals(customBitrate , that.customBitrate) &&
                    Objects.equals(resolutionMode , that.resolutionMode) &&
                    Objects.equals(etr , that.etr) &&
                    Objects.equals(etrStreamType , that.etrStreamType) &&
                    Objects.equals(etrResolution , that.etrResolution) &&
                    Objects.equals(etrFps , that.etrFps) &&
                    Objects.equals(etrVideoEncodeType , that.etrVideoEncodeType) &&
                    Objects.equals(etrBitrateControl , that.etrBitrateControl) &&
                    Objects.equals(etrVideoQuality , that.etrVideoQuality) &&
                    Objects.equals(etrBitrateMode , that.etrBitrateMode) &&
                    Objects.equals(etrBitrate , that.etrBitrate) &&
                    Objects.equals(etrCustomBitrate , that.etrCustomBitrate) &&
                    Objects.equals(etrAudio , that.etrAudio) &&
                    Objects.equals(copyCh , that.copyCh) &&
                    Objects.equals(channelType , that.channelType) &&
                    Objects.equals(enableStream , that.enableStream);
        }

        /**
         * Hashes the same 26 fields that equals compares, so equal beans always get equal hashes.
         */
        @Override
        public int hashCode() {
            // Objects.hash feeds the values to Arrays.hashCode, where a null field adds 0 at its
            // position.
            return Objects.hash(streamType , videoEncodeType , resolution , bitrateControl , videoQuality , audio , rtspEnable , fps , bitrateMode , bitrate , customBitrate , resolutionMode , etr , etrStreamType , etrResolution , etrFps , etrVideoEncodeType , etrBitrateControl , etrVideoQuality , etrBitrateMode , etrBitrate , etrCustomBitrate , etrAudio , copyCh , channelType , enableStream);
        }
    }

    /**
     * Two responses are equal when their channel maps are equal entry by entry. Because Map.equals
     * compares values with ChannelInfoBean.equals, the four fields that the nested equals skips do
     * not affect this result either.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so comparing against null gives false, not an exception.
        if (!(o instanceof StreamResponseBean)) return false;
        StreamResponseBean that = (StreamResponseBean) o;
        // Null-safe: two beans with null maps compare equal.
        return Objects.equals(channelInfo , that.channelInfo);
    }

    @Override
    public int hashCode() {
        // Objects.hash with one argument gives 31 plus that argument's hash. A null map gives 31 +
        // 0 = 31; otherwise the map's hash is the sum of key.hashCode() ^ value.hashCode() over
        // its entries.
        return Objects.hash(channelInfo);
    }
}
