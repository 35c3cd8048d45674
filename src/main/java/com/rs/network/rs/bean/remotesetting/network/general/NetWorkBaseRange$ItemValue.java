/*
 * Describes the allowed values of one setting field as Gson reads it from JSON: a default, a
 * description, an option list, numeric min and max, length bounds, a mode, a list of length ranges
 * and a type tag. Wan and Pppoe hold these in maps keyed by field name. Every field is boxed or a
 * reference, so any key the JSON omits reads back as null.
 */
package com.rs.network.rs.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetWorkBaseRange$ItemValue {

    @SerializedName("default_value")
    private Integer defaultValue;

    @SerializedName("description")
    private String description;

    @SerializedName("items")
    private List<String> items;

    @SerializedName("max")
    private Integer max;

    @SerializedName("max_len")
    private Integer maxLen;

    @SerializedName("min")
    private Integer min;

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

    public List<String> getItems() {
        return items;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getMaxLen() {
        return maxLen;
    }

    public Integer getMin() {
        return min;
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

    /**
     * One allowed length window; a field may list several, each with its own min_len and max_len.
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
