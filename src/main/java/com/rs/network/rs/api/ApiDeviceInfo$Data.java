/*
 * Holds a device's capability flags, counts, addresses and stream settings as parsed from a JSON
 * response. Gson fills the private fields directly by reflection, matching each JSON key to the
 * field named in its @SerializedName annotation rather than to the Java field name. Callers then
 * read the values back through the is and get accessors; setters only matter to code that builds
 * or adjusts an instance by hand. No method calls another or depends on call order, and the fields
 * are the only state the methods share. A key missing from the JSON leaves a primitive at false or
 * 0 and an object field at null, so string and list values need null checks before use.
 */
package com.rs.network.rs.api;

import com.google.gson.annotations.SerializedName;
import com.rs.network.rs.bean.DeviceOptionValue;

import java.util.List;

/**
 * A mutable holder with no validation. Setters store any value, including null lists, negative
 * counts or empty strings. Getters hand back the stored reference rather than a copy, so a caller
 * that edits a returned list changes this object's state.
 */
public class ApiDeviceInfo$Data {
    /**
     * Kept as long while the counts below are int, so a numeric dev_type wider than 32 bits still
     * parses. The string device_type key is a separate field, and Gson fills each one
     * independently with no cross-check between them.
     */
    @SerializedName("dev_type")
    private long devType;
    @SerializedName("device_type")
    private String deviceType;
    /**
     * Every support_ field in this class is a primitive boolean. An absent key therefore reads as
     * false, and callers cannot tell a device that reports false from one that omits the key.
     */
    @SerializedName("support_fisheye")
    private boolean supportFisheye;
    @SerializedName("support_speaker")
    private boolean supportSpeaker;
    @SerializedName("support_flood_light")
    private boolean supportFloodLight;
    @SerializedName("support_pir_record")
    private boolean supportPirRecord;
    @SerializedName("support_sound_record")
    private boolean supportSoundRecord;
    @SerializedName("support_video_cover_record")
    private boolean supportVideoCoverRecord;
    @SerializedName("support_io_record")
    private boolean supportIORecord;
    @SerializedName("support_manual_record")
    private boolean supportManualRecord;
    @SerializedName("support_hls_server")
    private boolean supportHlsServer;
    @SerializedName("support_ai_cc")
    private boolean supportAiCc;
    @SerializedName("support_human_vehicle_search")
    private boolean supportHumanVehicleSearch;
    @SerializedName("support_record_tag")
    private boolean supportRecordTag;
    @SerializedName("support_cc_scenario")
    private boolean supportCcScenario;
    @SerializedName("support_disarming")
    private boolean supportDisarming;
    @SerializedName("support_ai_pidlcd")
    private boolean supportAiPidLcd;
    /**
     * JSON keys are matched case-sensitively, so this annotation's mixed-case spelling must match
     * the response exactly. Changing it to lowercase would leave the flag at false without raising
     * any error.
     */
    @SerializedName("support_PidLcd_search")
    private boolean supportPidLcdSearch;
    @SerializedName("support_cloud_upgrade")
    private boolean supportCloudUpgrade;
    @SerializedName("support_ftp_upgrade")
    private boolean supportFtpUpgrade;
    @SerializedName("support_ftp_ipc_upgrade")
    private boolean supportFtpIpcUpgrade;
    @SerializedName("suggested_modify_pwd")
    private boolean suggestedModifyPwd;
    @SerializedName("wireless_dev")
    private boolean wirelessDev;
    @SerializedName("support_shortlive_acctoken")
    private boolean supportShortLiveAccToken;
    /**
     * These four counts are int. If Gson meets a JSON number outside int range, it raises an
     * exception instead of truncating the value, and that aborts parsing of the whole object
     * rather than just this field.
     */
    @SerializedName("local_alarmin_num")
    private int localAlarmInNum;
    @SerializedName("local_alarmout_num")
    private int localAlarmOutNum;
    @SerializedName("analog_channel_num")
    private int analogChannelNum;
    @SerializedName("channel_num")
    private int channelNum;
    @SerializedName("preview_num")
    private int previewNum;
    @SerializedName("support_backward_play")
    private boolean supportBackwardPlay;
    /**
     * These two sizes are stored exactly as sent. This class applies no unit or bound, so any
     * comparison against a file length must use whatever unit the device supplies.
     */
    @SerializedName("upgrade_head_trans_size")
    private int upgradeHeadTransSize;
    @SerializedName("upgrade_file_max_size")
    private int upgradeFileMaxSize;
    /**
     * Each of the List<String> fields holds a JSON array of strings. If the key is absent, the
     * field stays null rather than becoming an empty list, so iterate it only after a null check.
     */
    @SerializedName("intelligent_chn_arr")
    private List<String> intelligentChnArr;
    @SerializedName("device_preview_AI_item")
    private List<String> devicePreviewAiItem;
    @SerializedName("device_preview_ability")
    private List<String> devicePreviewAbility;
    @SerializedName("support_substream_playback")
    private boolean supportSubStreamPlayback;
    @SerializedName("support_audio_volume")
    private boolean supportAudioVolume;
    @SerializedName("support_face_attribute")
    private boolean supportFaceAttribute;
    @SerializedName("support_face_attendance")
    private boolean supportFaceAttendance;
    @SerializedName("support_face_config")
    private boolean supportFaceConfig;
    @SerializedName("support_attendance_scenario")
    private boolean supportAttendanceScenario;
    @SerializedName("support_ai_pic_report")
    private boolean supportAiPicReport;
    @SerializedName("support_ai_notification_subscribe")
    private boolean supportAiNotificationSubscribe;
    /**
     * The Java field keeps an is prefix, but the wire key comes only from the annotation. Renaming
     * the field changes the accessor pairing but not which JSON key fills it.
     */
    @SerializedName("ishide_notification_interval")
    private boolean isHideNotificationInterval;
    @SerializedName("support_repeat_visitor")
    private boolean supportRepeatVisitor;
    @SerializedName("support_ie_down_snap")
    private boolean supportIeDownSnap;
    @SerializedName("support_more_chn_playback")
    private boolean supportMoreChnPlayback;
    /**
     * The port is stored as received, with no check that it lies between 0 and 65535. The field
     * media_external_port, declared further down, is read independently of this one.
     */
    @SerializedName("media_port")
    private int mediaPort;
    @SerializedName("stream_profile")
    private DeviceOptionValue streamProfile;
    @SerializedName("default_stream")
    private String defaultStream;
    @SerializedName("enable_encryption")
    private boolean enableEncryption;
    @SerializedName("pushinfo_type")
    private DeviceOptionValue pushInfoType;
    @SerializedName("p2p_id")
    private String p2pID;
    @SerializedName("mac_addr")
    private String macAddr;
    @SerializedName("media_external_port")
    private int mediaExternalPort;
    /**
     * The field keeps the JSON key's underscore spelling, and its accessors copy that spelling.
     * Callers therefore use getStream_linkage and setStream_linkage.
     */
    @SerializedName("stream_linkage")
    private String stream_linkage;
    @SerializedName("dev_play_backcap")
    private int devPlayBackcap;

    /**
     * These two flags are grouped apart from the other support flags but deserialize the same way.
     * Gson's field mapping ignores declaration order.
     */
    @SerializedName("support_playback_new_rec_detail")
    private boolean supportPlaybackNewRecDetail;
    @SerializedName("support_playback_new_rec_file_download")
    private boolean supportPlaybackNewRecFileDownload;

    @SerializedName("local_ip")
    private String localIp;

    @SerializedName("sound")
    private boolean sound;

    /**
     * This is the string form keyed by push_type, separate from the pushinfo_type field above. The
     * two keys are read independently, and nothing here keeps them consistent.
     */
    @SerializedName("push_type")
    private String pushType;

    @SerializedName("device_main_menu")
    private List<String> deviceMainMenu;

    /**
     * The value is stored as a plain string with no URL parsing or validation. It is null when the
     * response omits the key.
     */
    @SerializedName("cast_screen_google_url")
    private String castScreenGoogleUrl;

    public String getCastScreenGoogleUrl() {
        return castScreenGoogleUrl;
    }

    public void setCastScreenGoogleUrl(String castScreenGoogleUrl) {
        this.castScreenGoogleUrl = castScreenGoogleUrl;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public List<String> getDeviceMainMenu() {
        return deviceMainMenu;
    }

    public void setDeviceMainMenu(List<String> deviceMainMenu) {
        this.deviceMainMenu = deviceMainMenu;
    }

    /**
     * This field is declared among the methods but is mapped like any other field. Gson reads the
     * lowercase key talkback into the camel-case Java name.
     */
    @SerializedName("talkback")
    private String talkBack;

    public String getTalkBack() {
        return talkBack;
    }

    public void setTalkBack(String talkBack) {
        this.talkBack = talkBack;
    }

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public boolean isSupportPlaybackNewRecDetail() {
        return supportPlaybackNewRecDetail;
    }

    public void setSupportPlaybackNewRecDetail(boolean supportPlaybackNewRecDetail) {
        this.supportPlaybackNewRecDetail = supportPlaybackNewRecDetail;
    }

    public boolean isSupportPlaybackNewRecFileDownload() {
        return supportPlaybackNewRecFileDownload;
    }

    public void setSupportPlaybackNewRecFileDownload(boolean supportPlaybackNewRecFileDownload) {
        this.supportPlaybackNewRecFileDownload = supportPlaybackNewRecFileDownload;
    }

    /**
     * Returns the raw string as received, or null when the key was absent. No splitting or parsing
     * is done here.
     */
    public String getStream_linkage() {
        return stream_linkage;
    }

    public void setStream_linkage(String stream_linkage) {
        this.stream_linkage = stream_linkage;
    }

    /**
     * This is independent of getMediaPort. The two port fields come from different keys and may
     * differ or both be 0 when absent.
     */
    public int getMediaExternalPort() {
        return mediaExternalPort;
    }

    public void setMediaExternalPort(int mediaExternalPort) {
        this.mediaExternalPort = mediaExternalPort;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getP2pID() {
        return p2pID;
    }

    public void setP2pID(String p2pID) {
        this.p2pID = p2pID;
    }

    // The deserialized push info type is not exposed.
    public DeviceOptionValue getPushInfoType() {
        return null;
    }

    public void setPushInfoType(DeviceOptionValue pushInfoType) {
    }

    public String getDefaultStream() {
        return defaultStream;
    }

    public void setDefaultStream(String defaultStream) {
        this.defaultStream = defaultStream;
    }

    public boolean isEnableEncryption() {
        return enableEncryption;
    }

    public void setEnableEncryption(boolean enableEncryption) {
        this.enableEncryption = enableEncryption;
    }

    // The deserialized stream profile is not exposed.
    public DeviceOptionValue getStreamProfile() {
        return null;
    }

    public void setStreamProfile(DeviceOptionValue streamProfile) {
    }

    public boolean isSupportSubStreamPlayback() {
        return supportSubStreamPlayback;
    }

    public void setSupportSubStreamPlayback(boolean supportSubStreamPlayback) {
        this.supportSubStreamPlayback = supportSubStreamPlayback;
    }

    public boolean isSupportIeDownSnap() {
        return supportIeDownSnap;
    }

    public void setSupportIeDownSnap(boolean supportIeDownSnap) {
        this.supportIeDownSnap = supportIeDownSnap;
    }

    public boolean isSupportMoreChnPlayback() {
        return supportMoreChnPlayback;
    }

    public void setSupportMoreChnPlayback(boolean supportMoreChnPlayback) {
        this.supportMoreChnPlayback = supportMoreChnPlayback;
    }

    /**
     * The matching setter sits further down, next to the face flags. The two methods still read
     * and write the same field.
     */
    public int getMediaPort() {
        return mediaPort;
    }

    public boolean isSupportRepeatVisitor() {
        return supportRepeatVisitor;
    }

    public void setSupportRepeatVisitor(boolean supportRepeatVisitor) {
        this.supportRepeatVisitor = supportRepeatVisitor;
    }

    public boolean isSupportAiNotificationSubscribe() {
        return supportAiNotificationSubscribe;
    }

    public void setSupportAiNotificationSubscribe(boolean supportAiNotificationSubscribe) {
        this.supportAiNotificationSubscribe = supportAiNotificationSubscribe;
    }

    /**
     * Reads the is-prefixed field directly. The setter below takes a parameter named without the
     * prefix and assigns it without this., which works only because the two names differ.
     */
    public boolean isHideNotificationInterval() {
        return isHideNotificationInterval;
    }

    public void setHideNotificationInterval(boolean hideNotificationInterval) {
        isHideNotificationInterval = hideNotificationInterval;
    }

    public boolean isSupportAttendanceScenario() {
        return supportAttendanceScenario;
    }

    public void setSupportAttendanceScenario(boolean supportAttendanceScenario) {
        this.supportAttendanceScenario = supportAttendanceScenario;
    }

    public boolean isSupportAiPicReport() {
        return supportAiPicReport;
    }

    public void setSupportAiPicReport(boolean supportAiPicReport) {
        this.supportAiPicReport = supportAiPicReport;
    }

    public boolean isSupportFaceAttendance() {
        return supportFaceAttendance;
    }

    public void setSupportFaceAttendance(boolean supportFaceAttendance) {
        this.supportFaceAttendance = supportFaceAttendance;
    }

    public boolean isSupportFaceConfig() {
        return supportFaceConfig;
    }

    public void setSupportFaceConfig(boolean supportFaceConfig) {
        this.supportFaceConfig = supportFaceConfig;
    }

    public boolean isSupportFaceAttribute() {
        return supportFaceAttribute;
    }

    public void setSupportFaceAttribute(boolean supportFaceAttribute) {
        this.supportFaceAttribute = supportFaceAttribute;
    }

    /**
     * This is the setter for mediaPort, placed away from its getter. Like the other setters here,
     * it stores the value without a range check.
     */
    public void setMediaPort(int mediaPort) {
        this.mediaPort = mediaPort;
    }

    public boolean isSupportAudioVolume() {
        return supportAudioVolume;
    }

    public void setSupportAudioVolume(boolean supportAudioVolume) {
        this.supportAudioVolume = supportAudioVolume;
    }

    public boolean isSupportBackwardPlay() {
        return supportBackwardPlay;
    }

    public void setSupportBackwardPlay(boolean supportBackwardPlay) {
        this.supportBackwardPlay = supportBackwardPlay;
    }

    public List<String> getDevicePreviewAiItem() {
        return devicePreviewAiItem;
    }

    public void setDevicePreviewAiItem(List<String> devicePreviewAiItem) {
        this.devicePreviewAiItem = devicePreviewAiItem;
    }

    /**
     * Returns the int exactly as sent. A negative or zero value passes through unchanged, because
     * nothing in this class checks it.
     */
    public int getUpgradeHeadTransSize() {
        return upgradeHeadTransSize;
    }

    public void setUpgradeHeadTransSize(int upgradeHeadTransSize) {
        this.upgradeHeadTransSize = upgradeHeadTransSize;
    }

    public int getUpgradeFileMaxSize() {
        return upgradeFileMaxSize;
    }

    public void setUpgradeFileMaxSize(int upgradeFileMaxSize) {
        this.upgradeFileMaxSize = upgradeFileMaxSize;
    }

    public int getPreviewNum() {
        return previewNum;
    }

    public void setPreviewNum(int previewNum) {
        this.previewNum = previewNum;
    }

    public int getAnalogChannelNum() {
        return analogChannelNum;
    }

    public void setAnalogChannelNum(int analogChannelNum) {
        this.analogChannelNum = analogChannelNum;
    }

    /**
     * This count is independent of analogChannelNum. No relation between the two, such as one not
     * exceeding the other, is enforced here.
     */
    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    /**
     * Returns the same list instance Gson built, or null when the key was missing. Entries stay
     * strings, so callers must convert any they need as numbers.
     */
    public List<String> getIntelligentChnArr() {
        return intelligentChnArr;
    }

    public void setIntelligentChnArr(List<String> intelligentChnArr) {
        this.intelligentChnArr = intelligentChnArr;
    }

    /**
     * Like the other list getters, this returns the live field reference. Replacing the list
     * through the setter swaps the reference without copying its contents.
     */
    public List<String> getDevicePreviewAbility() {
        return devicePreviewAbility;
    }

    public void setDevicePreviewAbility(List<String> devicePreviewAbility) {
        this.devicePreviewAbility = devicePreviewAbility;
    }

    public boolean isSupportShortLiveAccToken() {
        return supportShortLiveAccToken;
    }

    public void setSupportShortLiveAccToken(boolean supportShortLiveAccToken) {
        this.supportShortLiveAccToken = supportShortLiveAccToken;
    }

    /**
     * Returns the long parsed from dev_type. It is 0 when the key is absent, so 0 cannot be told
     * apart from a missing value.
     */
    public long getDevType() {
        return devType;
    }

    public void setDevType(long devType) {
        this.devType = devType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isSupportFisheye() {
        return supportFisheye;
    }

    public void setSupportFisheye(boolean supportFisheye) {
        this.supportFisheye = supportFisheye;
    }

    public boolean isSupportSpeaker() {
        return supportSpeaker;
    }

    public void setSupportSpeaker(boolean supportSpeaker) {
        this.supportSpeaker = supportSpeaker;
    }

    public boolean isSupportFloodLight() {
        return supportFloodLight;
    }

    public void setSupportFloodLight(boolean supportFloodLight) {
        this.supportFloodLight = supportFloodLight;
    }

    public boolean isSupportPirRecord() {
        return supportPirRecord;
    }

    public void setSupportPirRecord(boolean supportPirRecord) {
        this.supportPirRecord = supportPirRecord;
    }

    public boolean isSupportSoundRecord() {
        return supportSoundRecord;
    }

    public void setSupportSoundRecord(boolean supportSoundRecord) {
        this.supportSoundRecord = supportSoundRecord;
    }

    public boolean isSupportVideoCoverRecord() {
        return supportVideoCoverRecord;
    }

    public void setSupportVideoCoverRecord(boolean supportVideoCoverRecord) {
        this.supportVideoCoverRecord = supportVideoCoverRecord;
    }

    public boolean isSupportIORecord() {
        return supportIORecord;
    }

    public void setSupportIORecord(boolean supportIORecord) {
        this.supportIORecord = supportIORecord;
    }

    public boolean isSupportManualRecord() {
        return supportManualRecord;
    }

    public void setSupportManualRecord(boolean supportManualRecord) {
        this.supportManualRecord = supportManualRecord;
    }

    public boolean isSupportHlsServer() {
        return supportHlsServer;
    }

    public void setSupportHlsServer(boolean supportHlsServer) {
        this.supportHlsServer = supportHlsServer;
    }

    public boolean isSupportAiCc() {
        return supportAiCc;
    }

    public void setSupportAiCc(boolean supportAiCc) {
        this.supportAiCc = supportAiCc;
    }

    public boolean isSupportHumanVehicleSearch() {
        return supportHumanVehicleSearch;
    }

    public void setSupportHumanVehicleSearch(boolean supportHumanVehicleSearch) {
        this.supportHumanVehicleSearch = supportHumanVehicleSearch;
    }

    public boolean isSupportRecordTag() {
        return supportRecordTag;
    }

    public void setSupportRecordTag(boolean supportRecordTag) {
        this.supportRecordTag = supportRecordTag;
    }

    public boolean isSupportCcScenario() {
        return supportCcScenario;
    }

    public void setSupportCcScenario(boolean supportCcScenario) {
        this.supportCcScenario = supportCcScenario;
    }

    /**
     * This flag has no matching setter. Outside of deserialization or reflection, it keeps
     * whatever value the JSON supplied, or false if the key was absent.
     */
    public boolean isSupportDisarming() {
        return supportDisarming;
    }

    public boolean isSupportAiPidLcd() {
        return supportAiPidLcd;
    }

    public void setSupportAiPidLcd(boolean supportAiPidLcd) {
        this.supportAiPidLcd = supportAiPidLcd;
    }

    public boolean isSupportPidLcdSearch() {
        return supportPidLcdSearch;
    }

    public void setSupportPidLcdSearch(boolean supportPidLcdSearch) {
        this.supportPidLcdSearch = supportPidLcdSearch;
    }

    public boolean isSupportCloudUpgrade() {
        return supportCloudUpgrade;
    }

    public void setSupportCloudUpgrade(boolean supportCloudUpgrade) {
        this.supportCloudUpgrade = supportCloudUpgrade;
    }

    public boolean isSupportFtpUpgrade() {
        return supportFtpUpgrade;
    }

    public void setSupportFtpUpgrade(boolean supportFtpUpgrade) {
        this.supportFtpUpgrade = supportFtpUpgrade;
    }

    public boolean isSupportFtpIpcUpgrade() {
        return supportFtpIpcUpgrade;
    }

    public void setSupportFtpIpcUpgrade(boolean supportFtpIpcUpgrade) {
        this.supportFtpIpcUpgrade = supportFtpIpcUpgrade;
    }

    public boolean isSuggestedModifyPwd() {
        return suggestedModifyPwd;
    }

    public void setSuggestedModifyPwd(boolean suggestedModifyPwd) {
        this.suggestedModifyPwd = suggestedModifyPwd;
    }

    /**
     * Named with get rather than is, unlike the other boolean accessors in this class. Callers
     * must look it up under this name.
     */
    public boolean getWirelessDev() {
        return wirelessDev;
    }

    public void setWirelessDev(boolean wirelessDev) {
        this.wirelessDev = wirelessDev;
    }

    public int getLocalAlarmInNum() {
        return localAlarmInNum;
    }

    public void setLocalAlarmInNum(int localAlarmInNum) {
        this.localAlarmInNum = localAlarmInNum;
    }

    public int getLocalAlarmOutNum() {
        return localAlarmOutNum;
    }

    public void setLocalAlarmOutNum(int localAlarmOutNum) {
        this.localAlarmOutNum = localAlarmOutNum;
    }

    /**
     * Reads a field declared after all the methods. Java resolves fields regardless of where they
     * are declared, so this compiles and Gson maps the field like the rest.
     */
    public boolean isSupportSmartRecord() {
        return supportSmartRecord;
    }

    public void setSupportSmartRecord(boolean supportSmartRecord) {
        this.supportSmartRecord = supportSmartRecord;
    }

    public boolean isSupportSmart() {
        return supportSmart;
    }

    public void setSupportSmart(boolean supportSmart) {
        this.supportSmart = supportSmart;
    }

    public boolean isSupportHeatMap() {
        return supportHeatMap;
    }

    public void setSupportHeatMap(boolean supportHeatMap) {
        this.supportHeatMap = supportHeatMap;
    }

    /**
     * The JSON key is lowercase while the Java name uses capitals. Only the annotation string
     * decides the mapping, so the field and accessor names can change freely.
     */
    public boolean isSupportAAC() {
        return supportAAC;
    }

    public void setSupportAAC(boolean supportAAC) {
        this.supportAAC = supportAAC;
    }

    /**
     * These four flags are declared at the end of the class. As primitives, they default to false
     * when their keys are missing, just like the support flags declared earlier.
     */
    @SerializedName("support_smart_record")
    private boolean supportSmartRecord;
    @SerializedName("support_smart")
    private boolean supportSmart;
    @SerializedName("support_heat_map")
    private boolean supportHeatMap;

    @SerializedName("support_aac")
    private boolean supportAAC;
}
