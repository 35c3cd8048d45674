/*
 * fastjson bean for a reply that lists access points. Name, SessionID and Ret are kept as strings,
 * and the WifiAP array is mapped to a list of WifiApICat entries.
 */
package com.caltazo.Common;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class WifiICatAPResponse {

    @JSONField(name = "Name")
    private String Name;
    @JSONField(name = "SessionID")
    private String SessionID;
    @JSONField(name = "Ret")
    private String Ret;

    /**
     * The JSON key WifiAP maps to this field even though the Java name differs; the accessors use
     * the WifiAP name.
     */
    @JSONField(name = "WifiAP")
    private List<WifiApICat> wifiApICat;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String SessionID) {
        this.SessionID = SessionID;
    }

    public String getRet() {
        return Ret;
    }

    public void setRet(String Ret) {
        this.Ret = Ret;
    }

    public List<WifiApICat> getWifiAP() {
        return wifiApICat;
    }

    public void setWifiAP(List<WifiApICat> WifiAP) {
        this.wifiApICat = WifiAP;
    }


}
