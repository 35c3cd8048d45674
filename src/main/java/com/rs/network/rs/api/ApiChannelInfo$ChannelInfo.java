/*
 * Holds one channel's description, as Gson parses it from a JSON reply, with each field tied to
 * its snake_case key through SerializedName. Nothing is checked or derived here. The getters and
 * setters only read and replace the stored values. Instances reach callers through
 * ApiChannelInfo$ChannelParam.getItems.
 */
package com.rs.network.rs.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiChannelInfo$ChannelInfo {
    /**
     * When Gson finds no matching key, the booleans stay false and the ints stay 0, so a missing
     * flag reads the same as an explicit false.
     */
    @SerializedName("show_ptz_setting")
    private boolean showPtzSetting;
    @SerializedName("videoloss")
    private boolean videoLoss;
    @SerializedName("wireless_ipc_type")
    private int wirelessIPCType;
    @SerializedName("alarm_in_num")
    private int alarmInNum;  // 报警输入数，为0：表示没有alarmin
    @SerializedName("alarm_out_num")
    private int alarmOutNum;
    @SerializedName("channel")
    private String channel;
    @SerializedName("channel_alias")
    private String channelAlias;
    @SerializedName("channel_name")
    private String channelName;
    /**
     * Kept as raw text rather than an enum, so an unexpected status string still parses instead of
     * failing the whole reply.
     */
    @SerializedName("connect_status")
    private String connectStatus;
    /**
     * This is null, not empty, when the key is missing from the JSON, so callers must check before
     * iterating. Entries keep the received spelling, so a contains check with
     * ApiDefine$ChannelAbility.PTZ matches only "Ptz" written exactly that way.
     */
    @SerializedName("ability")
    private List<String> ability;
    /**
     * Like the other lists, this is null when the key is absent. Its entries use the same text as
     * the ApiDefine$TalkAudioModeType values.
     */
    @SerializedName("talk_audio_ability")
    private List<String> talkAudioAbility;//该通道用于对讲功能的音频编码方式。
    @SerializedName("intelligent_ability")
    private List<String> intelligentAbility;


    public boolean isShowPtzSetting() {
        return showPtzSetting;
    }

    public void setShowPtzSetting(boolean showPtzSetting) {
        this.showPtzSetting = showPtzSetting;
    }

    public boolean isVideoLoss() {
        return videoLoss;
    }

    public void setVideoLoss(boolean videoLoss) {
        this.videoLoss = videoLoss;
    }

    public int getWirelessIPCType() {
        return wirelessIPCType;
    }

    public void setWirelessIPCType(int wirelessIPCType) {
        this.wirelessIPCType = wirelessIPCType;
    }

    public int getAlarmInNum() {
        return alarmInNum;
    }

    public void setAlarmInNum(int alarmInNum) {
        this.alarmInNum = alarmInNum;
    }

    public int getAlarmOutNum() {
        return alarmOutNum;
    }

    public void setAlarmOutNum(int alarmOutNum) {
        this.alarmOutNum = alarmOutNum;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannelAlias() {
        return channelAlias;
    }

    public void setChannelAlias(String channelAlias) {
        this.channelAlias = channelAlias;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(String connectStatus) {
        this.connectStatus = connectStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this
     * object.
     */
    public List<String> getAbility() {
        return ability;
    }

    public void setAbility(List<String> ability) {
        this.ability = ability;
    }

    public List<String> getIntelligentAbility() {
        return intelligentAbility;
    }

    public void setIntelligentAbility(List<String> intelligentAbility) {
        this.intelligentAbility = intelligentAbility;
    }

    public List<String> getTalkAudioAbility() {
        return talkAudioAbility;
    }

    public void setTalkAudioAbility(List<String> talkAudioAbility) {
        this.talkAudioAbility = talkAudioAbility;
    }
}
