package com.rs.network.rs.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

import com.caltazo.module.rs.BaseXPublicEnc;

/***
 * WLAN扫描接口SET请求值映射类
 *
 */
public class WLANScan$SetRequestWifiInfo {
    @SerializedName("ssid")
    public String ssid;

    @SerializedName("security")
    public String security;

    @SerializedName("password")
    public String password;

    /**
     * Bound as a BaseXPublicEnc object, so the JSON must supply an object under this key.
     */
    @SerializedName("base_enc_password")
    public BaseXPublicEnc baseEncPassword;

    /**
     * Primitive int, so a missing signal_strength reads as 0, not null.
     */
    @SerializedName("signal_strength")
    public int signalStrength;

}
