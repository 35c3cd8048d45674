/*
 * Groups the exact ability strings as constants. Because they are plain strings, they match only
 * entries spelled identically, so "Ptz", "NewPtz" and "HkPtz" are distinct.
 */
package com.rs.network.rs.api;

public interface ApiDefine$ChannelAbility {
    /**
     * TALK_FULL and TALK_HALF repeat the values in ApiDefine$TalkType, so either set matches the
     * same strings.
     */
    String TALK_FULL = "TalkFull";
    String TALK_HALF = "TalkHalf";
    String PTZ = "Ptz";
    String NEW_PTZ = "NewPtz";
    String HK_PTZ = "HkPtz";
    String NOT_AUTO_RECONNECT = "NotAutoReconnect";
    String AUDIO_ALARM = "AudioAlarm";
    String PIR = "Pir";
    String ALARM_OUT_NUM = "AlarmOutNum";
    String MAIN_STREAM = "Mainstream";
    String SUB_STREAM = "Substream";
    String MOBILE_STREAM = "Mobilestream";
    String IRIS = "Iris";
    String FLOOD_LIGHT = "Floodlight";
    String RED_BLUE_LIGHT = "RedBlueLight";
    String COLOR = "Color";
    String FISHEYE = "Fisheye";
    String BINOCULARS = "Binoculars";
}
