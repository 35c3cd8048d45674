/*
 * Variant of the ItemValue descriptor in which items is a nested object carrying its own option
 * list and type instead of a bare string list, and which has no numeric min or max. Absent keys
 * read as null.
 */
package com.rs.network.rs.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetWorkBaseRange$ItemValue2 {

    @SerializedName("default_value")
    private Integer defaultValue;

    @SerializedName("description")
    private String description;

    /**
     * Binds a JSON object here; a JSON array under "items" makes Gson fail to parse, which is what
     * separates this class from ItemValue.
     */
    @SerializedName("items")
    private Items items;

    @SerializedName("max_len")
    private Integer maxLen;

    @SerializedName("min_len")
    private Integer minLen;

    @SerializedName("mode")
    private String mode;

    @SerializedName("ranges")
    private List<Ranges> ranges;

    @SerializedName("type")
    private String type;

    public Integer getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }

    public Items getItems() {
        return items;
    }

    public Integer getMaxLen() {
        return maxLen;
    }

    public Integer getMinLen() {
        return minLen;
    }

    public String getMode() {
        return mode;
    }

    public List<Ranges> getRanges() {
        return ranges;
    }

    public String getType() {
        return type;
    }

    public static class Items{
        @SerializedName("items")
        private List<String> items;

        @SerializedName("type")
        private String type;

        public List<String> getItems() {
            return items;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Length window with min_len and max_len, the same shape as ItemValue.Ranges but a separate
     * class.
     */
    public static class Ranges{
        @SerializedName("max_len")
        private Integer maxLen;

        @SerializedName("min_len")
        private Integer minLen;

        public Integer getMaxLen() {
            return maxLen;
        }

        public Integer getMinLen() {
            return minLen;
        }
    }
}
