/*
 * Holds one user's account data as Gson maps it from JSON: name, state, enable flags, login count,
 * plain and confirm password strings, and a base_enc_password object of type AuthInfo. Accessors
 * only read or write fields, with no validation and no cross-check between password and
 * confirmPassword.
 */
package com.rs.network.rs.bean.remotesetting.system.user;

import com.google.gson.annotations.SerializedName;

import auth.AuthInfo;

public class UserInfoResponseBean$UserInfo {
    @SerializedName("base_enc_password")
    private AuthInfo baseEncPassword;
    /**
     * Boxed, so getLoginNum can return null when the count is absent.
     */
    @SerializedName("login_num")
    private Integer loginNum;
    @SerializedName("password")
    private String password;
    /**
     * Primitive boolean, so a missing password_empty key reads as false, unlike passwordEnable,
     * which stays null.
     */
    @SerializedName("password_empty")
    private boolean passwordEmpty;
    @SerializedName("password_enable")
    private Boolean passwordEnable;
    @SerializedName("confirm_password")
    private String confirmPassword;
    /**
     * Also primitive, so isUserEnable returns false when user_enable is absent.
     */
    @SerializedName("user_enable")
    private boolean userEnable;
    @SerializedName("user_state")
    private String userState;
    @SerializedName("username")
    private String username;

    public AuthInfo getBaseEncPassword() {
        return baseEncPassword;
    }

    public Integer getLoginNum() {
        return loginNum;
    }

    public String getPassword() {
        return password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public boolean isPasswordEmpty() {
        return passwordEmpty;
    }

    public boolean isUserEnable() {
        return userEnable;
    }

    public String getUserState() {
        return userState;
    }

    public String getUsername() {
        return username;
    }

    /**
     * May return null, and unboxing it directly throws NullPointerException when password_enable
     * was absent.
     */
    public Boolean getPasswordEnable() {
        return passwordEnable;
    }

    public void setBaseEncPassword(AuthInfo baseEncPassword) {
        this.baseEncPassword = baseEncPassword;
    }

    public void setLoginNum(Integer loginNum) {
        this.loginNum = loginNum;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setPasswordEmpty(boolean passwordEmpty) {
        this.passwordEmpty = passwordEmpty;
    }

    public void setPasswordEnable(Boolean passwordEnable) {
        this.passwordEnable = passwordEnable;
    }

    public void setUserEnable(boolean userEnable) {
        this.userEnable = userEnable;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
