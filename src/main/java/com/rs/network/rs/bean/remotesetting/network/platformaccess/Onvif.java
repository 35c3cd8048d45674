/*
 * Holds access settings parsed by Gson: an enable flag, credentials and related strings, each
 * bound to a JSON key.
 */
package com.rs.network.rs.bean.remotesetting.network.platformaccess;

import com.google.gson.annotations.SerializedName;
import com.caltazo.module.rs.BaseXPublicEnc;

/**
 * Describe: 配合PlatfromAcess使用 对应ONVIF
 */
public class Onvif {
    @SerializedName("enable")
    public boolean enable;
    /**
     * Gson parses this key into a nested BaseXPublicEnc object, not a string like password.
     */
    @SerializedName("base_enc_password")
    public BaseXPublicEnc baseEncPassword;
    @SerializedName("authentication")
    public String authentication;
    @SerializedName("password")
    public String password;
    /**
     * Held as a String, not a boolean.
     */
    @SerializedName("password_empty")
    public String passwordEmpty;
    @SerializedName("protocol")
    public String protocol;
    @SerializedName("username")
    public String username;
}
