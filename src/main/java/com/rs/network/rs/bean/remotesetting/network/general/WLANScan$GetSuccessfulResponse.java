/*
 * Wraps the wifi_info object of a successful get response; the field is null if the key is absent.
 */
package com.rs.network.rs.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

/***
 * 接口get成功相应
 */
public class WLANScan$GetSuccessfulResponse {
    @SerializedName("wifi_info")
    public WLANScan$SetRequestWifiInfo wifiInfo;
}
