/*
 * A Gson model for a shared-device JSON payload. Each field is bound to its JSON key by
 * @SerializedName and exposed through a getter, with DeviceToken and Permission as nested shapes.
 * Keys absent from the payload leave their fields null, 0 or false.
 */
package com.caltazo.module.RNShareICat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ICatShareDevice {
    @SerializedName("css")
    private String css;

    @SerializedName("deviceToken")
    private DeviceToken deviceToken;

    @SerializedName("dss")
    private String dss;

    @SerializedName("id")
    private String id;

    @SerializedName("p2P")
    private String p2P;

    @SerializedName("permissions")
    private List<Permission> permissions;

    /**
     * Port and type arrive as strings; RNShareICat converts them to numbers when it builds a
     * device from this model.
     */
    @SerializedName("port")
    private String port;

    @SerializedName("ret")
    private int ret;

    @SerializedName("supportToken")
    private boolean supportToken;

    @SerializedName("tps")
    private String tps;

    @SerializedName("type")
    private String type;

    @SerializedName("username")
    private String username;

    /**
     * RNShareICat uses the uuid as the device serial when it adds a shared device.
     */
    @SerializedName("uuid")
    private String uuid;

    public String getUuid() {
        return uuid;
    }
    public String getType() {
        return type;
    }
    public int getRet() {
        return ret;
    }
    public String getUsername() {
        return username;
    }
    public String getId() {
        return id;
    }
    public String getP2P() {
        return p2P;
    }
    public String getPort() {
        return port;
    }
    public String getTps() {
        return tps;
    }
    public boolean isSupportToken() {
        return supportToken;
    }
    public String getCss() {
        return css;
    }
    public String getDss() {
        return dss;
    }
    public DeviceToken getDeviceToken() {
        return deviceToken;
    }
    public List<Permission> getPermissions() {
        return permissions;
    }


    public static class DeviceToken {
        @SerializedName("AdminToken")
        private String adminToken;

    }

    public static class Permission {
        @SerializedName("enabled")
        private boolean enabled;

        @SerializedName("label")
        private String label;

    }
}
