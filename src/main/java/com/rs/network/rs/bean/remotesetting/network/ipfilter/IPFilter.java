/*
 * Holds IP filter settings parsed by Gson: flags and type strings at the top level, plus two
 * nested Single records under the blacklist and whitelist keys.
 */
package com.rs.network.rs.bean.remotesetting.network.ipfilter;

import com.google.gson.annotations.SerializedName;

/**
 * Describe: 配合IPFilter设置使用 对应IpFilter
 */
public class IPFilter {
    // 对应 ENABLE 配置
    @SerializedName("enable")
    public boolean enable;
    // 对应 choose 配置
    @SerializedName("choose")
    public String choose;
    // 对应 RESTRICTED_TYPE 配置
    @SerializedName("restricted_type")
    public String restrictedType;
    // 如果是黑名单
    @SerializedName("blacklist")
    public Single blackList;

    // 如果是白名单
    @SerializedName("whitelist")
    public Single whiteList;

    /**
     * One address range record. Either list key may be absent, which leaves that Single reference
     * null.
     */
    public static class Single {
        @SerializedName("end_address")
        public String endAddress;
        @SerializedName("ip_type")
        public String ipType;
        @SerializedName("start_address")
        public String startAddress;
    }
}
