/*
 * Maps a two-level JSON table: resolutionMap entries hold fpsMap entries, each holding one
 * default_value, and both map levels read the key items.
 */
package com.rs.network.rs.bean.remotesetting.record.encode;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Describe: 码率带FPS
 */
public class BitrateDefault {

    @SerializedName("items")
    public Map<String, ResolutionItem> resolutionMap;

    public static class ResolutionItem {
        @SerializedName("items")
        public Map<String, FpsItem> fpsMap;
    }

    public static class FpsItem {
        @SerializedName("default_value")
        public int defaultValue;
    }
}
