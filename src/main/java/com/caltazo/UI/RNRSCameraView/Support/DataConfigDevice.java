/*
 * Holds the connection settings for one camera device, and Gson reads and writes it. The JSON key
 * "ip or id" fills ipOrId, and every other field uses its own name. The two-argument constructor
 * fills in defaults and classifies the address once. The setters can later overwrite every field,
 * including the derived p2pType and protocol, and neither is recomputed when ipOrId changes.
 */
package com.caltazo.UI.RNRSCameraView.Support;

import com.google.gson.annotations.SerializedName;

public class DataConfigDevice {

    @SerializedName("ip or id")
    private String ipOrId; // Đảm bảo tên trường phù hợp với dữ liệu
    private int port;
    private String user;
    private String password;
    private String ddnsIdServerAddr;
    private String p2pType;
    private String oemType;
    private String protocol;

    public DataConfigDevice(String ipOrId, String password) {
        this.ipOrId = ipOrId;
        this.port = 80;
        this.user = "admin";
        this.password = password;
        this.ddnsIdServerAddr = "";
        // ipOrId must not be null, because checkIpOrId calls contains on it. A value containing a
        // dot gives p2pType "ip", and any other value gives "id".
        this.p2pType = checkIpOrId(ipOrId);
        this.oemType = "default";
        // Protocol follows the same test: an id with no dot gives "auto", and a dotted address
        // gives "http".
        this.protocol = checkIpOrId(ipOrId).equals("id") ? "auto" : "http";
    }

    private String checkIpOrId(String ipOrId){
        if (ipOrId.contains(".")){
            return "ip";
        }
        else return "id";
    }
    // Getter và Setter
    public String getIpOrId() {
        return ipOrId;
    }

    public void setIpOrId(String ipOrId) {
        this.ipOrId = ipOrId;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDdnsIdServerAddr() {
        return ddnsIdServerAddr;
    }

    public void setDdnsIdServerAddr(String ddnsIdServerAddr) {
        this.ddnsIdServerAddr = ddnsIdServerAddr;
    }

    public String getP2pType() {
        return p2pType;
    }

    public void setP2pType(String p2pType) {
        this.p2pType = p2pType;
    }

    public String getOemType() {
        return oemType;
    }

    public void setOemType(String oemType) {
        this.oemType = oemType;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
