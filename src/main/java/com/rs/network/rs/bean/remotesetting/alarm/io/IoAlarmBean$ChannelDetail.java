/*
 * Holds one channel's IO alarm settings as Gson-mapped fields whose JSON keys are fixed by
 * @SerializedName, so renaming a Java field is harmless but changing an annotation string changes
 * the JSON. equals and hashCode cover all twenty fields, so two instances match only when every
 * setting matches, which tells a caller whether any setting differs between them.
 */
package com.rs.network.rs.bean.remotesetting.alarm.io;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class IoAlarmBean$ChannelDetail implements Serializable {
    @SerializedName("alarm_out")
    private List<String> alarmOut;          // 报警输出通道号
    @SerializedName("alarm_type")
    private String alarmType;               // 开关类型
    @SerializedName("buzzer")
    private String buzzer;                  // 蜂鸣器
    /**
     * Channel numbers are held as strings, unlike the Integer channel lists in the pushtype beans,
     * so comparisons are textual: "1" and "01" are different channels.
     */
    @SerializedName("channel")
    private List<String> channel;           // 通道
    @SerializedName("copy_ch")
    private String copyCh;                  // 复制到通道
    /**
     * Flags use the Boolean wrapper type, so a key missing from the JSON leaves the field null
     * rather than false, and equals treats null as different from false.
     */
    @SerializedName("ftp_picture_upload")
    private Boolean ftpPictureUpload;       // ftp图片上传(true 上传/false 不上传)
    @SerializedName("ftp_video_upload")
    private Boolean ftpVideoUpload;         // ftp视频上传(true 上传/false 不上传)
    @SerializedName("full_screen")
    private Boolean fullScreen;             // 全屏(true 开启/false 关闭)
    @SerializedName("latch_time")
    private String latchTime;               // 锁存时间
    @SerializedName("light_linkage")
    private Boolean lightLinkage;             // 灯联动(true 开启/false 关闭)
    @SerializedName("picture_to_cloud")
    private Boolean pictureToCloud;         // 图片上传云(true 上传/false 不上传)
    @SerializedName("post_recording")
    private String postRecording;           // 延时录像
    @SerializedName("record_enable")
    private Boolean recordEnable;           // 录像(true 录像/false 不录像)
    /**
     * Public, unlike the other fields, and typed List<Object>, so Gson fills it with its generic
     * types, maps for JSON objects and Double for numbers; equals then compares those structures
     * deeply.
     */
    @SerializedName("schedule")
    public List<Object> scheduleList;       // 布防时间列表
    @SerializedName("send_email")
    private Boolean sendEmail;              // 发送邮件(true 发送/false 不发送)
    @SerializedName("show_message")
    private Boolean showMessage;            // 显示提示信息(true 显示/false 不显示)
    @SerializedName("video_to_cloud")
    private Boolean videoToCloud;           // 视频上传云(true 上传/false 不上传)
    @SerializedName("voice_prompts_index")
    private List<Integer> voicePromptsIndex;            // 语音提示
    /**
     * Gson parses each element as a Long, so a fractional number in this array makes
     * deserialization fail.
     */
    @SerializedName("voice_prompts_select")
    private List<Long> voicePromptsSelect;        // 语音提示选择
    /**
     * Elements land as Gson's generic types, so a JSON number such as 30 becomes the Double 30.0.
     */
    @SerializedName("voice_prompts_time")
    private List<Object> voicePromptsTime;  // 语音提示时间

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals an instance
     * of this class; through Objects.equals, a null field equals only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        IoAlarmBean$ChannelDetail that = (IoAlarmBean$ChannelDetail) o;
        // The doubly negated OR chain is the AND of all twenty field comparisons and stops at the
        // first mismatch; lists compare element by element in order, so a channel list of
        // ["1","2"] does not equal ["2","1"].
        return !(!Objects.equals(alarmType, that.alarmType) ||
                !Objects.equals(buzzer, that.buzzer) ||
                !Objects.equals(recordEnable, that.recordEnable) ||
                !Objects.equals(latchTime, that.latchTime) ||
                !Objects.equals(postRecording, that.postRecording) ||
                !Objects.equals(showMessage, that.showMessage) ||
                !Objects.equals(sendEmail, that.sendEmail) ||
                !Objects.equals(fullScreen, that.fullScreen) ||
                !Objects.equals(ftpPictureUpload, that.ftpPictureUpload) ||
                !Objects.equals(ftpVideoUpload, that.ftpVideoUpload) ||
                !Objects.equals(pictureToCloud, that.pictureToCloud) ||
                !Objects.equals(videoToCloud, that.videoToCloud) ||
                !Objects.equals(alarmOut, that.alarmOut) ||
                !Objects.equals(lightLinkage, that.lightLinkage) ||
                !Objects.equals(channel, that.channel) ||
                !Objects.equals(voicePromptsIndex, that.voicePromptsIndex) ||
                !Objects.equals(voicePromptsSelect, that.voicePromptsSelect) ||
                !Objects.equals(voicePromptsTime, that.voicePromptsTime) ||
                !Objects.equals(copyCh, that.copyCh) ||
                !Objects.equals(scheduleList, that.scheduleList));
    }

    public List<String> getAlarmOut() {
        return alarmOut;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getBuzzer() {
        return buzzer;
    }

    public List<String> getChannel() {
        return channel;
    }

    public String getCopyCh() {
        return copyCh;
    }

    public String getLatchTime() {
        return latchTime;
    }

    /**
     * The only Boolean getter named with get instead of is; it returns null when the key was
     * absent.
     */
    public Boolean getLightLinkage() {
        return lightLinkage;
    }

    public String getPostRecording() {
        return postRecording;
    }

    public List<Object> getScheduleList() {
        return scheduleList;
    }

    public List<Integer> getVoicePromptsIndex() {
        return voicePromptsIndex;
    }

    public List<Long> getVoicePromptsSelect() {
        return voicePromptsSelect;
    }

    public List<Object> getVoicePromptsTime() {
        return voicePromptsTime;
    }

    /**
     * Hashes exactly the fields equals compares, in the same order, so equal beans get equal
     * hashes; since every field is mutable, changing one while the bean is held in a HashSet or
     * used as a HashMap key leaves it impossible to find.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                alarmType,
                buzzer,
                recordEnable,
                latchTime,
                postRecording,
                showMessage,
                sendEmail,
                fullScreen,
                ftpPictureUpload,
                ftpVideoUpload,
                pictureToCloud,
                videoToCloud,
                alarmOut,
                lightLinkage,
                channel,
                voicePromptsIndex,
                voicePromptsSelect,
                voicePromptsTime,
                copyCh,
                scheduleList
        );
    }

    /**
     * Returns the wrapper, which is null when the JSON omitted the key, so unboxing it directly,
     * as in if (bean.isFtpPictureUpload()), throws NullPointerException.
     */
    public Boolean isFtpPictureUpload() {
        return ftpPictureUpload;
    }

    public Boolean isFtpVideoUpload() {
        return ftpVideoUpload;
    }

    public Boolean isFullScreen() {
        return fullScreen;
    }

    public Boolean isPictureToCloud() {
        return pictureToCloud;
    }

    public Boolean isRecordEnable() {
        return recordEnable;
    }

    public Boolean isSendEmail() {
        return sendEmail;
    }

    public Boolean isShowMessage() {
        return showMessage;
    }

    public Boolean isVideoToCloud() {
        return videoToCloud;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list change this
     * bean's equals and hashCode results.
     */
    public void setAlarmOut(List<String> alarmOut) {
        this.alarmOut = alarmOut;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setBuzzer(String buzzer) {
        this.buzzer = buzzer;
    }

    public void setChannel(List<String> channel) {
        this.channel = channel;
    }

    public void setFtpPictureUpload(Boolean ftpPictureUpload) {
        this.ftpPictureUpload = ftpPictureUpload;
    }

    public void setFtpVideoUpload(Boolean ftpVideoUpload) {
        this.ftpVideoUpload = ftpVideoUpload;
    }

    public void setFullScreen(Boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setLatchTime(String latchTime) {
        this.latchTime = latchTime;
    }

    public void setLightLinkage(Boolean lightLinkage) {
        this.lightLinkage = lightLinkage;
    }

    public void setPictureToCloud(Boolean pictureToCloud) {
        this.pictureToCloud = pictureToCloud;
    }

    public void setPostRecording(String postRecording) {
        this.postRecording = postRecording;
    }

    /**
     * Takes a primitive boolean that is autoboxed, so unlike the other flag setters it cannot set
     * the field back to null.
     */
    public void setRecordEnable(boolean recordEnable) {
        this.recordEnable = recordEnable;
    }

    public void setScheduleList(List<Object> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public void setSendEmail(Boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    public void setShowMessage(Boolean showMessage) {
        this.showMessage = showMessage;
    }

    public void setVideoToCloud(Boolean videoToCloud) {
        this.videoToCloud = videoToCloud;
    }

    public void setVoicePromptsIndex(List<Integer> voicePromptsIndex) {
        this.voicePromptsIndex = voicePromptsIndex;
    }

    public void setVoicePromptsSelect(List<Long> voicePromptsSelect) {
        this.voicePromptsSelect = voicePromptsSelect;
    }

    public void setVoicePromptsTime(List<Object> voicePromptsTime) {
        this.voicePromptsTime = voicePromptsTime;
    }
}
