/*
 * Gson-mapped settings for motion detection alarms that also implement Java serialization, holding
 * a channel count, a page type and a map of per-channel settings keyed by the JSON object's keys.
 * Each ChannelInfo carries one channel's switches, lists and schedule, and it nests a Rect holding
 * a list of integers and a maximum upload count. Fields are filled by Gson or by setters in any
 * order, and no method checks ranges or consistency between them. All three types define value
 * equality over their fields, so a copy read back from JSON can be compared with an edited one.
 */
package com.rs.network.rs.bean.remotesetting.alarm.motion;

import com.google.gson.annotations.SerializedName;
import com.rs.network.rs.bean.remotesetting.alarm.voiceprompts.VoicePromptsTime;
import com.rs.network.rs.bean.remotesetting.schedules.ScheduleBean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 *
 * @desc 移动侦测设置
 */
public class AlarmMotionConfig implements Serializable {
    /**
     * Fixed so that Java-serialized instances still deserialize after the class changes; altering
     * this value makes older serialized data unreadable.
     */
    private static final long serialVersionUID = -6168260346775935543L;

    /**
     * Boxed, so it stays null when the JSON has no "channel_max" key, and equals treats two nulls
     * as equal.
     */
    @SerializedName("channel_max")
    private Integer channelMax;

    /**
     * Declared as a LinkedHashMap, so Gson builds a LinkedHashMap and keeps the channel entries in
     * the order their keys appear in the JSON, and serializing writes them back in that same
     * order.
     */
    @SerializedName("channel_info")
    private LinkedHashMap<String, ChannelInfo> infoMap;

    /**
     * Returns the stored map itself, so putting or removing entries through it changes this config
     * and its equals and hashCode results.
     */
    public LinkedHashMap<String, ChannelInfo> getInfoMap() {
        return infoMap;
    }

    /**
     * Stores the given reference without copying it; passing null makes getInfoMap return null and
     * serializes with no "channel_info" key under Gson's default null handling.
     */
    public void setInfoMap(LinkedHashMap<String, ChannelInfo> infoMap) {
        this.infoMap = infoMap;
    }

    /**
     * Gson can use the implicit no-arg constructor, so this default survives when the JSON has no
     * "page_type" key and is written out on serialization unless it is set to null.
     */
    @SerializedName("page_type")
    private String pageType = "AlarmConfig";

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }


    public Integer getChannelMax() {
        return channelMax;
    }

    public void setChannelMax(Integer channelMax) {
        this.channelMax = channelMax;
    }

    /**
     * Per-channel settings; every field is boxed, so an absent key (null) stays distinct from
     * false or 0 after parsing and when compared.
     */
    public static class ChannelInfo implements Serializable {
        /**
         * Pins the serialized form of ChannelInfo separately from the outer class.
         */
        private static final long serialVersionUID = -6822408804403217807L;


        @SerializedName("reason")
        private String reason;

        @SerializedName("status")
        private String status;

        @SerializedName("switch")
        private Boolean motionSwitch;

        /**
         * The JSON names "mbcol" and "mbrow" are matched literally by Gson, so renaming the Java
         * fields is harmless but changing the annotation strings breaks parsing.
         */
        @SerializedName("mbcol")
        private Integer mbcol;

        @SerializedName("mbrow")
        private Integer mbrow;

        @SerializedName("copy_ch")
        private String copyCh;

        @SerializedName("maxrect")
        private Integer maxRect;

        @SerializedName("curid")
        private Integer curid;

        /**
         * Parsed from the nested "rect" JSON object; null when the key is absent.
         */
        @SerializedName("rect")
        private Rect rect;

        @SerializedName("sensitivity")
        private Integer sensitivity;

        @SerializedName("intervals")
        private Integer intervals;

        /**
         * Gson matches this key character for character, so the annotation string must stay
         * exactly as written for the value to be read and written.
         */
        @SerializedName("smart_moiton_detection")
        private Boolean smartMoitonDetection;

        @SerializedName("buzzer")
        private String buzzer;

        /**
         * Order-sensitive list: equals compares elements by position, so the same values in a
         * different order make two ChannelInfo objects unequal.
         */
        @SerializedName("alarm_out")
        private List<String> alarmOut;

        @SerializedName("latch_time")
        private String latchTime;

        @SerializedName("record_enable")
        private Boolean recordEnable;

        @SerializedName("record_channel")
        private List<String> recordChannel;

        @SerializedName("post_recording")
        private String postRecording;

        /**
         * A null list and an empty list are not equal here, because Objects.equals(null,
         * emptyList) is false.
         */
        @SerializedName("region_setting")
        private List<Integer> regionSetting;

        @SerializedName("snap_enable")
        private Boolean snapEnable;

        @SerializedName("show_message")
        private Boolean showMessage;

        @SerializedName("send_email")
        private Boolean sendEmail;

        @SerializedName("full_screen")
        private Boolean fullScreen;

        @SerializedName("ftp_picture_upload")
        private Boolean ftpPictureUpload;

        @SerializedName("ftp_video_upload")
        private Boolean ftpVideoUpload;

        @SerializedName("picture_to_cloud")
        private Boolean pictureToCloud;

        @SerializedName("video_to_cloud")
        private Boolean videoToCloud;

        @SerializedName("light_linkage")
        private Boolean lightLinkage;

        @SerializedName("enforcerlight_linkage")
        private Boolean enforcerLightLinkage;

        @SerializedName("multiple_switch")
        private String multipleSwitch;

        /**
         * The three voice prompt lists are separate fields with no code tying their lengths
         * together; keeping them aligned is up to whoever fills them.
         */
        @SerializedName("voice_prompts_index")
        private List<Integer> voicePromptsIndex;

        @SerializedName("voice_prompts_select")
        private List<Long> voicePromptsSelect;

        @SerializedName("voice_prompts_time")
        private List<VoicePromptsTime> voicePromptsTime;

        /**
         * Serialized under the key "schedule" although the field is named scheduleList.
         */
        @SerializedName("schedule")
        private List<ScheduleBean> scheduleList;



        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the boxed value, so using it directly in an if throws a NullPointerException
         * when the JSON had no "switch" key.
         */
        public Boolean isMotionSwitch() {
            return motionSwitch;
        }

        /**
         * Stores the value as given; null is accepted and later serializes with the key left out.
         */
        public void setMotionSwitch(Boolean aSwitch) {
            this.motionSwitch = aSwitch;
        }

        public Integer getMbcol() {
            return mbcol;
        }

        public void setMbcol(Integer mbcol) {
            this.mbcol = mbcol;
        }

        public Integer getMbrow() {
            return mbrow;
        }

        public void setMbrow(Integer mbrow) {
            this.mbrow = mbrow;
        }

        public String getCopyCh() {
            return copyCh;
        }

        public void setCopyCh(String copyCh) {
            this.copyCh = copyCh;
        }

        public Integer getMaxRect() {
            return maxRect;
        }

        public void setMaxRect(Integer maxRect) {
            this.maxRect = maxRect;
        }

        public Integer getCurid() {
            return curid;
        }

        public void setCurid(Integer curid) {
            this.curid = curid;
        }

        public Rect getRect() {
            return rect;
        }

        public void setRect(Rect rect) {
            this.rect = rect;
        }

        public Integer getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(Integer sensitivity) {
            this.sensitivity = sensitivity;
        }

        public Integer getIntervals() {
            return intervals;
        }

        public void setIntervals(Integer intervals) {
            this.intervals = intervals;
        }

        /**
         * Like the other is-prefixed getters here it returns Boolean, not boolean, so callers must
         * handle null.
         */
        public Boolean isSmartMoitonDetection() {
            return smartMoitonDetection;
        }

        public void setSmartMoitonDetection(Boolean smartMoitonDetection) {
            this.smartMoitonDetection = smartMoitonDetection;
        }

        public String getBuzzer() {
            return buzzer;
        }

        public void setBuzzer(String buzzer) {
            this.buzzer = buzzer;
        }

        public List<String> getAlarmOut() {
            return alarmOut;
        }

        public void setAlarmOut(List<String> alarmOut) {
            this.alarmOut = alarmOut;
        }

        public String getLatchTime() {
            return latchTime;
        }

        public void setLatchTime(String latchTime) {
            this.latchTime = latchTime;
        }

        public Boolean isRecordEnable() {
            return recordEnable;
        }

        public void setRecordEnable(Boolean recordEnable) {
            this.recordEnable = recordEnable;
        }

        public List<String> getRecordChannel() {
            return recordChannel;
        }

        public void setRecordChannel(List<String> recordChannel) {
            this.recordChannel = recordChannel;
        }

        public String getPostRecording() {
            return postRecording;
        }

        public void setPostRecording(String postRecording) {
            this.postRecording = postRecording;
        }

        public List<Integer> getRegionSetting() {
            return regionSetting;
        }

        public void setRegionSetting(List<Integer> regionSetting) {
            this.regionSetting = regionSetting;
        }

        public Boolean isSnapEnable() {
            return snapEnable;
        }

        public void setSnapEnable(Boolean snapEnable) {
            this.snapEnable = snapEnable;
        }

        public Boolean isShowMessage() {
            return showMessage;
        }

        public void setShowMessage(Boolean showMessage) {
            this.showMessage = showMessage;
        }

        public Boolean isSendEmail() {
            return sendEmail;
        }

        public void setSendEmail(Boolean sendEmail) {
            this.sendEmail = sendEmail;
        }

        public Boolean isFullScreen() {
            return fullScreen;
        }

        public void setFullScreen(Boolean fullScreen) {
            this.fullScreen = fullScreen;
        }

        public Boolean isFtpPictureUpload() {
            return ftpPictureUpload;
        }

        public void setFtpPictureUpload(Boolean ftpPictureUpload) {
            this.ftpPictureUpload = ftpPictureUpload;
        }

        public Boolean isFtpVideoUpload() {
            return ftpVideoUpload;
        }

        public void setFtpVideoUpload(Boolean ftpVideoUpload) {
            this.ftpVideoUpload = ftpVideoUpload;
        }

        public Boolean isPictureToCloud() {
            return pictureToCloud;
        }

        public void setPictureToCloud(Boolean pictureToCloud) {
            this.pictureToCloud = pictureToCloud;
        }

        public Boolean isVideoToCloud() {
            return videoToCloud;
        }

        public void setVideoToCloud(Boolean videoToCloud) {
            this.videoToCloud = videoToCloud;
        }

        public Boolean isLightLinkage() {
            return lightLinkage;
        }

        public void setLightLinkage(Boolean lightLinkage) {
            this.lightLinkage = lightLinkage;
        }

        public String getMultipleSwitch() {
            return multipleSwitch;
        }

        public void setMultipleSwitch(String multipleSwitch) {
            this.multipleSwitch = multipleSwitch;
        }

        public List<Integer> getVoicePromptsIndex() {
            return voicePromptsIndex;
        }

        public void setVoicePromptsIndex(List<Integer> voicePromptsIndex) {
            this.voicePromptsIndex = voicePromptsIndex;
        }

        public List<Long> getVoicePromptsSelect() {
            return voicePromptsSelect;
        }

        public void setVoicePromptsSelect(List<Long> voicePromptsSelect) {
            this.voicePromptsSelect = voicePromptsSelect;
        }

        public List<VoicePromptsTime> getVoicePromptsTime() {
            return voicePromptsTime;
        }

        public void setVoicePromptsTime(List<VoicePromptsTime> voicePromptsTime) {
            this.voicePromptsTime = voicePromptsTime;
        }

        /**
         * Unlike the other Boolean accessors this one uses the get prefix; the value itself
         * behaves the same way and may be null.
         */
        public Boolean getEnforcerLightLinkage() {
            return enforcerLightLinkage;
        }

        public void setEnforcerLightLinkage(Boolean enforcerLightLinkage) {
            this.enforcerLightLinkage = enforcerLightLinkage;
        }

        /**
         * Stores the caller's list reference, so later changes to that list show up in this
         * object.
         */
        public void setScheduleList(List<ScheduleBean> mScheduleList) {
            this.scheduleList = mScheduleList;
        }

        public List<ScheduleBean> getScheduleList() {
            return scheduleList;
        }

        /**
         * Has no declared serialVersionUID, so the JVM derives one from the class structure, and
         * any change to its members changes that identifier.
         */
        public static class Rect implements Serializable {
            @SerializedName("cloud_video_is_used")
            private List<Integer> cloudVideoIsUsed;

            @SerializedName("max_cloud_video_upload_num")
            private Integer maxCloudVideoUploadNum;

            public List<Integer> getCloudVideoIsUsed() {
                return cloudVideoIsUsed;
            }

            public void setCloudVideoIsUsed(List<Integer> cloudVideoIsUsed) {
                this.cloudVideoIsUsed = cloudVideoIsUsed;
            }

            public Integer getMaxCloudVideoUploadNum() {
                return maxCloudVideoUploadNum;
            }

            public void setMaxCloudVideoUploadNum(Integer maxCloudVideoUploadNum) {
                this.maxCloudVideoUploadNum = maxCloudVideoUploadNum;
            }

            /**
             * Requires the exact same runtime class, so an instance of a subclass is never equal
             * to a plain Rect.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o)
                    return true;
                if (o == null || getClass() != o.getClass())
                    return false;
                Rect rect = (Rect) o;
                // For example, lists [1, 0] and [1, 0] with equal max counts compare equal, while
                // [0, 1] against [1, 0] does not.
                return Objects.equals(cloudVideoIsUsed, rect.cloudVideoIsUsed) && Objects.equals(maxCloudVideoUploadNum, rect.maxCloudVideoUploadNum);
            }

            @Override
            public int hashCode() {
                // Hashes the same two fields that equals compares, which keeps equal Rects in the
                // same hash bucket.
                return Objects.hash(cloudVideoIsUsed, maxCloudVideoUploadNum);
            }
        }

        /**
         * Compares all 34 instance fields; a field added to the class must be added here and to
         * hashCode, or edits to it will go unnoticed by comparisons.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ChannelInfo that = (ChannelInfo) o;
            // Nested values are compared with their own equals: Rect by value, and
            // VoicePromptsTime and ScheduleBean elements through whatever equals those classes
            // define.
            return Objects.equals(reason, that.reason) &&
                    Objects.equals(status, that.status) &&
                    Objects.equals(motionSwitch, that.motionSwitch) &&
                    Objects.equals(mbcol, that.mbcol) &&
                    Objects.equals(mbrow, that.mbrow) &&
                    Objects.equals(copyCh, that.copyCh) &&
                    Objects.equals(maxRect, that.maxRect) &&
                    Objects.equals(curid, that.curid) &&
                    Objects.equals(rect, that.rect) &&
                    Objects.equals(sensitivity, that.sensitivity) &&
                    Objects.equals(intervals, that.intervals) &&
                    Objects.equals(smartMoitonDetection, that.smartMoitonDetection) &&
                    Objects.equals(buzzer, that.buzzer) &&
                    Objects.equals(alarmOut, that.alarmOut) &&
                    Objects.equals(latchTime, that.latchTime) &&
                    Objects.equals(recordEnable, that.recordEnable) &&
                    Objects.equals(recordChannel, that.recordChannel) &&
                    Objects.equals(postRecording, that.postRecording) &&
                    Objects.equals(regionSetting, that.regionSetting) &&
                    Objects.equals(snapEnable, that.snapEnable) &&
                    Objects.equals(showMessage, that.showMessage) &&
                    Objects.equals(sendEmail, that.sendEmail) &&
                    Objects.equals(fullScreen, that.fullScreen) &&
                    Objects.equals(ftpPictureUpload, that.ftpPictureUpload) &&
                    Objects.equals(ftpVideoUpload, that.ftpVideoUpload) &&
                    Objects.equals(pictureToCloud, that.pictureToCloud) &&
                    Objects.equals(videoToCloud, that.videoToCloud) &&
                    Objects.equals(lightLinkage, that.lightLinkage) &&
                    Objects.equals(enforcerLightLinkage, that.enforcerLightLinkage) &&
                    Objects.equals(multipleSwitch, that.multipleSwitch) &&
                    Objects.equals(voicePromptsIndex, that.voicePromptsIndex) &&
                    Objects.equals(voicePromptsSelect, that.voicePromptsSelect) &&
                    Objects.equals(voicePromptsTime, that.voicePromptsTime) &&
                    Objects.equals(scheduleList, that.scheduleList);
        }

        @Override
        public int hashCode() {
            // Uses the same field set as equals; since every field is mutable, changing one after
            // the object is placed in a HashSet or used as a HashMap key breaks lookups for it.
            return Objects.hash(reason, status, motionSwitch, mbcol, mbrow, copyCh, maxRect, curid,
                    rect, sensitivity, intervals, smartMoitonDetection, buzzer, alarmOut, latchTime, recordEnable,
                    recordChannel, postRecording, regionSetting, snapEnable, showMessage, sendEmail, fullScreen,
                    ftpPictureUpload, ftpVideoUpload, pictureToCloud, videoToCloud, lightLinkage, enforcerLightLinkage,
                    multipleSwitch, voicePromptsIndex, voicePromptsSelect, voicePromptsTime, scheduleList);
        }

    }


    /**
     * Compares the map, page type and channel count; a change inside any ChannelInfo makes the
     * whole config unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        AlarmMotionConfig that = (AlarmMotionConfig) o;
        // Map equality compares entry sets, so two configs whose maps hold the same keys and equal
        // ChannelInfo values are equal even when LinkedHashMap order differs.
        return Objects.equals(infoMap, that.infoMap) &&
                Objects.equals(pageType, that.pageType) &&
                Objects.equals(channelMax, that.channelMax);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares; a map's hash is the sum of its entry
        // hashes, so entry order does not affect it either.
        return Objects.hash(infoMap, pageType,channelMax);
    }
}
