/*
 * Works like BitrateDefault with a third level: resolutionMap, then fpsMap, then videoModeMap,
 * every level under the JSON key items, ending in an int default_value.
 */
package com.rs.network.rs.bean.remotesetting.record.encode;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Describe: 码率带模式
 */
public class BitrateDefaultWithMode {

    public BitrateDefaultWithMode() {}

    @SerializedName("items")
    public Map<String, ResolutionItem> resolutionMap;

    public static class ResolutionItem {
        @SerializedName("items")
        public Map<String, FpsItem> fpsMap;
    }

    public static class FpsItem {
        @SerializedName("items")
        public Map<String, VideoModeItem> videoModeMap;
    }

    public static class VideoModeItem {
        /**
         * An absent default_value parses as 0, since the field is a primitive int.
         */
        @SerializedName("default_value")
        public int defaultValue;

    }
}
