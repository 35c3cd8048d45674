/*
 * Gson maps one JSON entry's start_address, end_address and ip_type keys onto three public string
 * fields.
 */
package com.rs.network.rs.bean.remotesetting.network.ipfilter;

import com.google.gson.annotations.SerializedName;

public class IPFilter$Single {
    @SerializedName("end_address")
    public String endAddress;
    @SerializedName("ip_type")
    public String ipType;
    @SerializedName("start_address")
    public String startAddress;
}
