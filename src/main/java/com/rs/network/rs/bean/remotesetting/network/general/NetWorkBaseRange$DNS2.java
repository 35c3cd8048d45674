/*
 * Same shape as the DNS1 descriptor: length bounds min_len and max_len plus a type string, each
 * null when absent from the JSON.
 */
package com.rs.network.rs.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

public class NetWorkBaseRange$DNS2 {
    @SerializedName("min_len")
    private Integer minLen;

    @SerializedName("type")
    private String type;

    @SerializedName("max_len")
    private Integer maxLen;

    public Integer getMaxLen() {
        return maxLen;
    }

    public Integer getMinLen() {
        return minLen;
    }

    public String getType() {
        return type;
    }

}
