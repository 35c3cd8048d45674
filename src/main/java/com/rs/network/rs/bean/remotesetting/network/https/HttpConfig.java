/*
 * Holds HTTPS settings parsed by Gson. Each public field is bound to a JSON key by
 * @SerializedName, and a key missing from the JSON leaves its field at the Java default.
 */
package com.rs.network.rs.bean.remotesetting.network.https;

import com.google.gson.annotations.SerializedName;

/**
 * Describe: https配置
 */
public class HttpConfig {
    // 对应HTTPS_ENABLE配置
    @SerializedName("https_enable")
    public boolean httpsEnable;
    @SerializedName("issuer")
    public String issuer;
    @SerializedName("not_after")
    public String notAfter;
    @SerializedName("not_before")
    public String notBefore;
    @SerializedName("subject")
    public String subject;
    // 对应CA_FILE配置
    @SerializedName("ca_file")
    public String caFile;
    @SerializedName("root_ca_file")
    public String rootCaFile;
    /**
     * Parsed as an int, not a boolean, so a missing key reads as 0.
     */
    @SerializedName("file_exist")
    public int fileExist;
    @SerializedName("file_type")
    public String fileType;
    @SerializedName("key_file")
    public String keyFile;
    @SerializedName("key_password")
    public String keyPassword;
    @SerializedName("operate")
    public String operate;
}
