/*
 * Plain bean for one Wi-Fi access point entry, filled and read by fastjson. Each @JSONField name
 * ties a private field to the JSON key of the same spelling, and the getters and setters are the
 * only access.
 */
package com.caltazo.Common;

import com.alibaba.fastjson.annotation.JSONField;

public class WifiApICat {

    @JSONField(name = "Auth")
    private String Auth;
    @JSONField(name = "Channel")
    private String Channel;
    @JSONField(name = "EncrypType")
    private String EncrypType;
    @JSONField(name = "NetType")
    private String NetType;
    /**
     * Signal strength is kept as text like the other fields, so callers must convert it before
     * comparing values.
     */
    @JSONField(name = "RSSI")
    private String RSSI;
    @JSONField(name = "SSID")
    private String SSID;


    public String getAuth() {
        return Auth;
    }

    public void setAuth(String Auth) {
        this.Auth = Auth;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String Channel) {
        this.Channel = Channel;
    }

    public String getEncrypType() {
        return EncrypType;
    }

    public void setEncrypType(String EncrypType) {
        this.EncrypType = EncrypType;
    }

    public String getNetType() {
        return NetType;
    }

    public void setNetType(String NetType) {
        this.NetType = NetType;
    }

    public String getRSSI() {
        return RSSI;
    }

    public void setRSSI(String RSSI) {
        this.RSSI = RSSI;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }
}
