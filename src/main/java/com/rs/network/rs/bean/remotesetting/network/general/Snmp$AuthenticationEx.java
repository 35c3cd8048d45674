/*
 * Public fields that Gson fills with one user's name, authentication and encryption types and
 * passwords, plus their emptiness markers.
 */
package com.rs.network.rs.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

public class Snmp$AuthenticationEx {
    @SerializedName("authentication_password")
    public String authenticationPwd;

    /**
     * Primitive boolean, so a missing key reads as false; the matching encrypted_password_empty is
     * a String and stays null instead.
     */
    @SerializedName("authentication_password_empty")
    public boolean authenticationPwdEmpty;

    @SerializedName("authentication_type")
    public String authenticationType;

    @SerializedName("encrypted_password")
    public String encryptedPwd;

    @SerializedName("encrypted_password_empty")
    public String encryptedPwdEmpty;

    @SerializedName("encrypted_type")
    public String encryptedType;

    @SerializedName("username")
    public String username;
}
