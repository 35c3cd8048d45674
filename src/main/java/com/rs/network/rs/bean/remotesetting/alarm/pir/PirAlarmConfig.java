/*
 * Models an alarm configuration that Gson maps to and from JSON: a page_type string plus a map
 * from string keys to ChannelInfo entries under the channel_info key. Gson fills the map from
 * JSON. Callers reach it through getInfoMap and then read or change each ChannelInfo through its
 * accessors. Both classes define equality over all their fields, so content rather than identity
 * decides equality and two configs match only when every channel entry matches field by field.
 * Both are Serializable, so the tree can also travel by Java serialization.
 */
package com.rs.network.rs.bean.remotesetting.alarm.pir;

import com.google.gson.annotations.SerializedName;
import com.rs.network.rs.bean.remotesetting.alarm.voiceprompts.VoicePromptsTime;
import com.rs.network.rs.bean.remotesetting.schedules.ScheduleBean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class PirAlarmConfig implements Serializable {

    /**
     * Starts as AlarmConfig through the field initializer. JSON that carries page_type replaces it
     * when parsed, and it takes part in equals and hashCode.
     */
    @SerializedName("page_type")
    private String pageType = "AlarmConfig";
    /**
     * LinkedHashMap keeps keys in insertion order, so iteration follows the order Gson read them
     * from the JSON object. Nothing in this class creates the map, so it stays null when
     * channel_info is absent from the JSON.
     */
    @SerializedName("channel_info")
    private LinkedHashMap<String, ChannelInfo> infoMap;

    /**
     * Returns the live map, not a copy, so changes made through it alter this config and its
     * equals and hashCode results.
     */
    public LinkedHashMap<String, ChannelInfo> getInfoMap() {
        return infoMap;
    }

    /**
     * Map equality ignores entry order, so configs holding the same key-to-ChannelInfo pairs in
     * different orders are equal. The exact class check means a subclass instance never equals a
     * PirAlarmConfig.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PirAlarmConfig config = (PirAlarmConfig) o;
        return Objects.equals(pageType, config.pageType) &&
                Objects.equals(infoMap, config.infoMap);
    }

    /**
     * Uses the same two fields as equals, so equal configs get equal hash codes. Changing the map
     * after the config is used as a HashMap key or HashSet element changes its hash.
     */
    @Override
    public int hashCode() {

        return Objects.hash(pageType, infoMap);
    }

    /**
     * Holds one channel's settings as Gson maps them. Flags use Boolean rather than boolean, so a
     * key missing from the JSON leaves the field null. Unboxing such a null from an is-getter in a
     * condition throws NullPointerException.
     */
    public static class ChannelInfo implements Serializable {
        @SerializedName("reason")
        private String reason;
        @SerializedName("buzzer")
        private String buzzer;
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
        /**
         * The three voice prompt lists are separate fields, and nothing here keeps their lengths
         * or positions in step with one another.
         */
        @SerializedName("voice_prompts_index")
        private List<Integer> voicePromptsIndex;
        @SerializedName("voice_prompts_select")
        private List<Long> voicePromptsSelect;
        /**
         * Elements are VoicePromptsTime values, whose field-by-field equals is what
         * ChannelInfo.equals relies on for this list.
         */
        @SerializedName("voice_prompts_time")
        private List<VoicePromptsTime> voicePromptsTime;
        /**
         * Has a getter but no setter in this class, so code using the accessors can read the
         * parsed value but not change it.
         */
        @SerializedName("copy_ch")
        private String copyCh;
        @SerializedName("schedule")
        private List<ScheduleBean> scheduleList;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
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

        public String getCopyCh() {
            return copyCh;
        }

        public List<ScheduleBean> getScheduleList() {
            return scheduleList;
        }

        public void setScheduleList(List<ScheduleBean> scheduleList) {
            this.scheduleList = scheduleList;
        }

        /**
         * Compares all nineteen fields with Objects.equals, so two nulls match but a null list and
         * an empty list do not. Lists match only with equal elements in the same order, so
         * ["1","2"] and ["2","1"] differ.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ChannelInfo info = (ChannelInfo) o;
            return Objects.equals(reason, info.reason) &&
                    Objects.equals(buzzer, info.buzzer) &&
                    Objects.equals(alarmOut, info.alarmOut) &&
                    Objects.equals(latchTime, info.latchTime) &&
                    Objects.equals(recordEnable, info.recordEnable) &&
                    Objects.equals(recordChannel, info.recordChannel) &&
                    Objects.equals(postRecording, info.postRecording) &&
                    Objects.equals(showMessage, info.showMessage) &&
                    Objects.equals(sendEmail, info.sendEmail) &&
                    Objects.equals(fullScreen, info.fullScreen) &&
                    Objects.equals(ftpPictureUpload, info.ftpPictureUpload) &&
                    Objects.equals(ftpVideoUpload, info.ftpVideoUpload) &&
                    Objects.equals(pictureToCloud, info.pictureToCloud) &&
                    Objects.equals(videoToCloud, info.videoToCloud) &&
                    Objects.equals(voicePromptsIndex, info.voicePromptsIndex) &&
                    Objects.equals(voicePromptsSelect, info.voicePromptsSelect) &&
                    Objects.equals(voicePromptsTime, info.voicePromptsTime) &&
                    Objects.equals(copyCh, info.copyCh) &&
                    Objects.equals(scheduleList, info.scheduleList);
        }

        /**
         * Hashes the same nineteen fields that equals compares. A field added to the class must go
         * into both methods, or equal objects could hash differently.
         */
        @Override
        public int hashCode() {
            return Objects.hash(reason, buzzer, alarmOut, latchTime, recordEnable, recordChannel, postRecording, showMessage, sendEmail, fullScreen, ftpPictureUpload, ftpVideoUpload, pictureToCloud, videoToCloud, voicePromptsIndex, voicePromptsSelect, voicePromptsTime, copyCh, scheduleList);
        }
    }
}
