/*
 * Read-only Gson bean describing the limits of one email setting: a type and a mode, a default
 * value, numeric bounds (min, max), length bounds (min_len, max_len), a unit, a description, a
 * list of length windows and an untyped items value. There are only getters, so instances get
 * their values from deserialization, and each boxed field stays null when its key is absent.
 */
package com.rs.network.rs.bean.remotesetting.network.email.configuration;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmailRange$ItemData {

    /**
     * A standalone nested bean with its own type and length bounds, read only through its getters.
     */
    public static class ItemNew{
        @SerializedName("max_len")
        private Integer maxLen;
        @SerializedName("min_len")
        private Integer minLen;
        @SerializedName("type")
        private String type;

        public ItemNew() {
        }

        public Integer getMaxLen() {
            return this.maxLen;
        }

        public Integer getMinLen() {
            return this.minLen;
        }

        public String getType() {
            return this.type;
        }
    }

    @SerializedName("default_value")
    private Integer defaultValue;
    @SerializedName("description")
    private String description;
    /**
     * Declared as Object, so the JSON under items may take any shape; Gson yields its generic map,
     * list, string or number form, and the caller must cast it or convert it again.
     */
    @SerializedName("items")
    private Object items;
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
    /**
     * Each entry is one allowed length window; a missing key leaves this null, while an empty JSON
     * array gives an empty list.
     */
    @SerializedName("ranges")
    private List<Ranges> ranges;
    @SerializedName("type")
    private String type;
    @SerializedName("unit")
    private String unit;

    /**
     * No-argument constructor for reflective creation; all fields start as null.
     */
    public EmailRange$ItemData() {
    }

    public Integer getDefaultValue() {
        return this.defaultValue;
    }

    public String getDescription() {
        return this.description;
    }

    public Object getItems() {
        return this.items;
    }

    public Integer getMax() {
        return this.max;
    }

    public Integer getMaxLen() {
        return this.maxLen;
    }

    public Integer getMin() {
        return this.min;
    }

    public Integer getMinLen() {
        return this.minLen;
    }

    public String getMode() {
        return this.mode;
    }

    public List<Ranges> getRanges() {
        return this.ranges;
    }

    public String getType() {
        return this.type;
    }

    public String getUnit() {
        return this.unit;
    }

    /**
     * Unlike the outer bounds, these are primitive ints, so a window whose keys are missing reads
     * as 0 rather than null; for example, {} gives minLen 0 and maxLen 0.
     */
    public static class Ranges {
        @SerializedName("max_len")
        private int maxLen;
        @SerializedName("min_len")
        private int minLen;

        public Ranges() {
        }

        public int getMaxLen() {
            return this.maxLen;
        }

        public int getMinLen() {
            return this.minLen;
        }
    }
}
