/*
 * Models a user-information reply as Gson maps it from JSON: a type string, a
 * secondary_authentication string with its BaseXPublicEnc counterpart, and a map of nested
 * UserInfo records. Each UserInfo carries a username, password values in plain and BaseXPublicEnc
 * form, and state values such as the enabled flag, login count and user state. Gson fills the
 * fields by reflection from their @SerializedName keys, and the getters and setters only read and
 * write them.
 */
package com.rs.network.rs.bean.remotesetting.system.user;

import com.google.gson.annotations.SerializedName;
import com.caltazo.module.rs.BaseXPublicEnc;

import java.util.Map;

public class UserInfoResponseBean {
    /**
     * The keys are the member names of the "user_info" JSON object, each mapped to one UserInfo.
     * The map is null when the key is missing and empty when the object is {}.
     */
    @SerializedName("user_info")
    private Map<String, UserInfo> userInfo;
    @SerializedName("type")
    private String type;
    @SerializedName("secondary_authentication")
    private String secondaryAuthentication;
    /**
     * Gson fills this from a nested JSON object as a BaseXPublicEnc, independent of the
     * secondaryAuthentication string beside it, and either one may be null on its own.
     */
    @SerializedName("base_secondary_authentication")
    private BaseXPublicEnc baseSecondaryAuthentication;

    public Map<String, UserInfo> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Map<String, UserInfo> userInfo) {
        this.userInfo = userInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSecondaryAuthentication() {
        return secondaryAuthentication;
    }

    public void setSecondaryAuthentication(String secondaryAuthentication) {
        this.secondaryAuthentication = secondaryAuthentication;
    }

    public BaseXPublicEnc getBaseSecondaryAuthentication() {
        return baseSecondaryAuthentication;
    }

    public void setBaseSecondaryAuthentication(BaseXPublicEnc baseSecondaryAuthentication) {
        this.baseSecondaryAuthentication = baseSecondaryAuthentication;
    }

    public static class UserInfo {
        @SerializedName("username")
        private String username;
        /**
         * This is a primitive boolean, so a missing "password_empty" key leaves it false and
         * absence reads the same as an explicit false. passwordEnable below is a Boolean and stays
         * null instead.
         */
        @SerializedName("password_empty")
        private boolean passwordEmpty;
        @SerializedName("confirm_password")
        private String confirmPassword;
        @SerializedName("password")
        private String password;
        @SerializedName("base_enc_password")
        private BaseXPublicEnc baseEncPassword;
        /**
         * This is also primitive, so a missing "user_enable" reads as false through isUserEnable.
         */
        @SerializedName("user_enable")
        private boolean userEnable;
        /**
         * This is an Integer that is null when "login_num" is absent, and unboxing it then throws
         * NullPointerException.
         */
        @SerializedName("login_num")
        private Integer loginNum;
        @SerializedName("user_state")
        private String userState;
        @SerializedName("password_enable")
        private Boolean passwordEnable;

        public boolean isUserEnable() {
            return userEnable;
        }

        public void setUserEnable(boolean userEnable) {
            this.userEnable = userEnable;
        }
        
        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public boolean isPasswordEmpty() {
            return passwordEmpty;
        }

        public void setPasswordEmpty(boolean passwordEmpty) {
            this.passwordEmpty = passwordEmpty;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getConfirmPassword() {
            return confirmPassword;
        }

        public void setConfirmPassword(String confirmPassword) {
            this.confirmPassword = confirmPassword;
        }

        public BaseXPublicEnc getBaseEncPassword() {
            return baseEncPassword;
        }

        public void setBaseEncPassword(BaseXPublicEnc baseEncPassword) {
            this.baseEncPassword = baseEncPassword;
        }

        public String getUserState() {
            return userState;
        }

        public void setUserState(String userState) {
            this.userState = userState;
        }

        public Integer getLoginNum() {
            return loginNum;
        }

        public void setLoginNum(Integer loginNum) {
            this.loginNum = loginNum;
        }

        public Boolean getPasswordEnable() {
            return passwordEnable;
        }

        public void setPasswordEnable(Boolean passwordEnable) {
            this.passwordEnable = passwordEnable;
        }
    }
}
