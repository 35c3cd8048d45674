/*
 * Holds the same two strings as TALK_FULL and TALK_HALF in ApiDefine$ChannelAbility.
 */
package com.rs.network.rs.api;

/**
 * 设备对讲类型
 */
public interface ApiDefine$TalkType {
    String TALK_FULL = "TalkFull";
    String TALK_HALF = "TalkHalf";
}
