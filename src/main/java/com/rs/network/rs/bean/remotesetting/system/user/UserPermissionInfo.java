/*
 * Holds one user's permission flags and per-feature channel lists, mapped to and from JSON by Gson
 * through the @SerializedName keys. Backup, live, playback and PTZ each pair an enable flag with a
 * list of channel strings, and the other permissions are single Boolean flags. The accessors only
 * read and write fields, while equals and hashCode cover the whole set of values, so two instances
 * count as equal only when every flag and every channel list match. The class is also marked
 * Serializable.
 */
package com.rs.network.rs.bean.remotesetting.system.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class UserPermissionInfo implements Serializable {
    @SerializedName("log_search")
    private Boolean logSearch;
    @SerializedName("parameter")
    private Boolean parameter;
    @SerializedName("auto_reboot")
    private Boolean autoReboot;
    @SerializedName("manual_record")
    private Boolean manualRecord;
    @SerializedName("disk")
    private Boolean disk;
    @SerializedName("remote_login")
    private Boolean remoteLogin;
    @SerializedName("seq_control")
    private Boolean seqControl;
    @SerializedName("manual_capture")
    private Boolean manualCapture;
    @SerializedName("audio")
    private Boolean audio;
    @SerializedName("face_search")
    private Boolean faceSearch;
    @SerializedName("backup_enable")
    private Boolean backupEnable;
    /**
     * equals compares the channel lists with List.equals, so order and duplicates count: ["1","2"]
     * and ["2","1"] are unequal, and null is unequal to an empty list.
     */
    @SerializedName("backup_channel")
    private List<String> backupChannel;
    /**
     * The flag and the list are separate fields. A liveEnable of false with a non-empty
     * liveChannel is stored exactly as given, since nothing here links the two.
     */
    @SerializedName("live_enable")
    private Boolean liveEnable;
    @SerializedName("live_channel")
    private List<String> liveChannel;
    @SerializedName("playback_enable")
    private Boolean playbackEnable;
    @SerializedName("playback_channel")
    private List<String> playbackChannel;
    @SerializedName("ptz_enable")
    private Boolean ptzEnable;
    @SerializedName("ptz_channel")
    private List<String> ptzChannel;
    @SerializedName("change_password")
    private Boolean changePassword;
    @SerializedName("license_plate")
    private Boolean licensePlate;
    @SerializedName("rtsp_right")
    private Boolean rtspRight;

    public Boolean getLogSearch() {
        return logSearch;
    }

    public void setLogSearch(Boolean logSearch) {
        this.logSearch = logSearch;
    }

    public Boolean getParameter() {
        return parameter;
    }

    public void setParameter(Boolean parameter) {
        this.parameter = parameter;
    }

    public Boolean getAutoReboot() {
        return autoReboot;
    }

    public void setAutoReboot(Boolean autoReboot) {
        this.autoReboot = autoReboot;
    }

    /**
     * getAnualRecord and setAnualRecord read and write the same manualRecord field as
     * getManualRecord and setManualRecord. A value set through either pair is therefore seen by
     * both.
     */
    public Boolean getAnualRecord() {
        return manualRecord;
    }

    public void setAnualRecord(Boolean anualRecord) {
        this.manualRecord = anualRecord;
    }

    public Boolean getDisk() {
        return disk;
    }

    public void setDisk(Boolean disk) {
        this.disk = disk;
    }

    public Boolean getRemoteLogin() {
        return remoteLogin;
    }

    public void setRemoteLogin(Boolean remoteLogin) {
        this.remoteLogin = remoteLogin;
    }

    public Boolean getSeqControl() {
        return seqControl;
    }

    public void setSeqControl(Boolean seqControl) {
        this.seqControl = seqControl;
    }

    /**
     * getAnualCapture and setAnualCapture likewise share the manualCapture field with
     * getManualCapture and setManualCapture.
     */
    public Boolean getAnualCapture() {
        return manualCapture;
    }

    public void setAnualCapture(Boolean anualCapture) {
        this.manualCapture = anualCapture;
    }

    public Boolean getFaceSearch() {
        return faceSearch;
    }

    public void setFaceSearch(Boolean faceSearch) {
        this.faceSearch = faceSearch;
    }

    public Boolean getBackupEnable() {
        return backupEnable;
    }

    public void setBackupEnable(Boolean backupEnable) {
        this.backupEnable = backupEnable;
    }

    public List<String> getBackupChannel() {
        return backupChannel;
    }

    public void setBackupChannel(List<String> backupChannel) {
        this.backupChannel = backupChannel;
    }

    public Boolean getLiveEnable() {
        return liveEnable;
    }

    public void setLiveEnable(Boolean liveEnable) {
        this.liveEnable = liveEnable;
    }

    public List<String> getLiveChannel() {
        return liveChannel;
    }

    public void setLiveChannel(List<String> liveChannel) {
        this.liveChannel = liveChannel;
    }

    public Boolean getPlaybackEnable() {
        return playbackEnable;
    }

    public void setPlaybackEnable(Boolean playbackEnable) {
        this.playbackEnable = playbackEnable;
    }

    public List<String> getPlaybackChannel() {
        return playbackChannel;
    }

    public void setPlaybackChannel(List<String> playbackChannel) {
        this.playbackChannel = playbackChannel;
    }

    public Boolean getPtzEnable() {
        return ptzEnable;
    }

    public void setPtzEnable(Boolean ptzEnable) {
        this.ptzEnable = ptzEnable;
    }

    public List<String> getPtzChannel() {
        return ptzChannel;
    }

    public void setPtzChannel(List<String> ptzChannel) {
        this.ptzChannel = ptzChannel;
    }

    /**
     * Gson binds "manual_record" to the field itself, not to either accessor pair.
     */
    public Boolean getManualRecord() {
        return manualRecord;
    }

    public void setManualRecord(Boolean manualRecord) {
        this.manualRecord = manualRecord;
    }

    public Boolean getManualCapture() {
        return manualCapture;
    }

    public void setManualCapture(Boolean manualCapture) {
        this.manualCapture = manualCapture;
    }

    public Boolean getRtspRight() {
        return rtspRight;
    }

    public void setRtspRight(Boolean rtspRight) {
        this.rtspRight = rtspRight;
    }

    public Boolean getAudio() {
        return audio;
    }

    public void setAudio(Boolean audio) {
        this.audio = audio;
    }

    public Boolean getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(Boolean licensePlate) {
        this.licensePlate = licensePlate;
    }

    public Boolean getChangePassword() {
        return changePassword;
    }

    public void setChangePassword(Boolean changePassword) {
        this.changePassword = changePassword;
    }

    /**
     * This is equal only to another object of exactly this class, since the getClass check means a
     * subclass instance is never equal. It also requires all 21 fields to match through
     * Objects.equals, which treats two nulls as equal and a null against a value as unequal.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserPermissionInfo that = (UserPermissionInfo) o;
        // For example, two instances that are identical except that one has liveEnable null and
        // the other false return false here, because Objects.equals(null, false) is false.
        return Objects.equals(logSearch, that.logSearch) &&
                Objects.equals(parameter, that.parameter) &&
                Objects.equals(autoReboot, that.autoReboot) &&
                Objects.equals(manualRecord, that.manualRecord) &&
                Objects.equals(disk, that.disk) &&
                Objects.equals(remoteLogin, that.remoteLogin) &&
                Objects.equals(seqControl, that.seqControl) &&
                Objects.equals(manualCapture, that.manualCapture) &&
                Objects.equals(audio, that.audio) &&
                Objects.equals(faceSearch, that.faceSearch) &&
                Objects.equals(backupEnable, that.backupEnable) &&
                Objects.equals(backupChannel, that.backupChannel) &&
                Objects.equals(liveEnable, that.liveEnable) &&
                Objects.equals(liveChannel, that.liveChannel) &&
                Objects.equals(playbackEnable, that.playbackEnable) &&
                Objects.equals(playbackChannel, that.playbackChannel) &&
                Objects.equals(ptzEnable, that.ptzEnable) &&
                Objects.equals(ptzChannel, that.ptzChannel) &&
                Objects.equals(changePassword, that.changePassword) &&
                Objects.equals(licensePlate, that.licensePlate) &&
                Objects.equals(rtspRight, that.rtspRight);
    }

    /**
     * Hashes the same 21 fields that equals compares, listed in a different order. The order only
     * changes the resulting number, so equal objects still get equal hashes.
     */
    @Override
    public int hashCode() {
        // Objects.hash puts the fields in an array and applies Arrays.hashCode, so each list field
        // contributes its List.hashCode. Changing any field through a setter changes the hash, so
        // an instance held in a HashSet or used as a HashMap key must not be changed while it is
        // there.
        return Objects.hash(logSearch, parameter, autoReboot, manualRecord, disk, remoteLogin, seqControl, manualCapture, audio, faceSearch, backupEnable, backupChannel, liveEnable, liveChannel, playbackEnable, playbackChannel, ptzEnable, ptzChannel, rtspRight, licensePlate, changePassword);
    }
}
