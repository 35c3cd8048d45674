/*
 * Gson-mapped, serializable holder for one channel's range entry: a "type" string and an "items"
 * map whose values are untyped Objects, so callers must inspect or convert each value themselves;
 * the getters and setters read and replace the fields directly, with no copying or checks.
 */
package com.rs.network.rs.bean.remotesetting.channel.videocover;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class VideoCoverChannelsRangeBean$ChannelInfo implements Serializable {

    /**
     * The values are declared as Object, so Gson fills them with its generic forms (maps, lists,
     * strings, numbers, booleans) rather than with a typed bean.
     */
    @SerializedName("items")
    private Map<String, Object> mVideoCoverChannelInfoItemRangeBeanMap;
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    public Map<String, Object> getVideoCoverChannelInfoItemRangeBeanMap() {
        return mVideoCoverChannelInfoItemRangeBeanMap;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoCoverChannelInfoItemRangeBeanMap(Map<String, Object> mVideoCoverChannelInfoItemRangeBeanMap) {
        this.mVideoCoverChannelInfoItemRangeBeanMap = mVideoCoverChannelInfoItemRangeBeanMap;
    }
}
