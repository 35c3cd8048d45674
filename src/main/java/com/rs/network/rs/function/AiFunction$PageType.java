/*
 * String keys naming two page types, ChannelConfig and AlarmConfig.
 */
package com.rs.network.rs.function;

public interface AiFunction$PageType {
    String CHANNEL_CONFIG = "ChannelConfig";

    String ALARM_CONFIG = "AlarmConfig";
}
