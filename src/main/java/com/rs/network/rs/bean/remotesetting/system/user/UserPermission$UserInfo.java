package com.rs.network.rs.bean.remotesetting.system.user;

import com.google.gson.annotations.SerializedName;


/**
 * Pairs a username with its permission under the "username" and "permission" keys.
 */
public class UserPermission$UserInfo {
    @SerializedName("username")
    private String username;
    @SerializedName("permission")
    private UserPermissionInfo permission;
    public String getUsername() {
        return username;
    }

    // The permission field is only filled by Gson; this accessor always yields null.
    public UserPermissionInfo getPermission() {
        return null;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPermission(UserPermissionInfo permission) {
    }
}
