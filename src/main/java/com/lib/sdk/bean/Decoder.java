package com.lib.sdk.bean;

import Z2.FieldName;

/**
 * Holds one decoder entry as plain properties. Until a setter runs, every int field is 0, Enable
 * is false and each String is null. No setter checks or converts its argument.
 */
public class Decoder {
    private int Channel;
    private String ConfName;
    private String DevType;
    private boolean Enable;
    private String IPAddress;
    private int Interval;
    private String MacAddr;
    private String MainRtspUrl;
    private String PassWord;
    private int Port;
    private String Protocol;
    private String SerialNo;
    private String StreamType;
    private String SubRtspUrl;
    private int TransModel;
    private String UserName;

    @FieldName(name = "Channel")
    public int getChannel() {
        return this.Channel;
    }

    @FieldName(name = "ConfName")
    public String getConfName() {
        return this.ConfName;
    }

    @FieldName(name = "DevType")
    public String getDevType() {
        return this.DevType;
    }

    @FieldName(name = "IPAddress")
    public String getIPAddress() {
        return this.IPAddress;
    }

    @FieldName(name = "Interval")
    public int getInterval() {
        return this.Interval;
    }

    @FieldName(name = "MacAddr")
    public String getMacAddr() {
        return this.MacAddr;
    }

    @FieldName(name = "MainRtspUrl")
    public String getMainRtspUrl() {
        return this.MainRtspUrl;
    }

    /**
     * The annotation keeps the field's exact casing, "PassWord", as "IPAddress" does above.
     */
    @FieldName(name = "PassWord")
    public String getPassWord() {
        return this.PassWord;
    }

    @FieldName(name = "Port")
    public int getPort() {
        return this.Port;
    }

    @FieldName(name = "Protocol")
    public String getProtocol() {
        return this.Protocol;
    }

    @FieldName(name = "SerialNo")
    public String getSerialNo() {
        return this.SerialNo;
    }

    @FieldName(name = "StreamType")
    public String getStreamType() {
        return this.StreamType;
    }

    @FieldName(name = "SubRtspUrl")
    public String getSubRtspUrl() {
        return this.SubRtspUrl;
    }

    @FieldName(name = "TransModel")
    public int getTransModel() {
        return this.TransModel;
    }

    @FieldName(name = "UserName")
    public String getUserName() {
        return this.UserName;
    }

    /**
     * Enable is the only boolean, so its getter is isEnable while its setter stays setEnable. Both
     * still carry the name "Enable".
     */
    @FieldName(name = "Enable")
    public boolean isEnable() {
        return this.Enable;
    }

    @FieldName(name = "Channel")
    public void setChannel(int i) {
        this.Channel = i;
    }

    @FieldName(name = "ConfName")
    public void setConfName(String str) {
        this.ConfName = str;
    }

    @FieldName(name = "DevType")
    public void setDevType(String str) {
        this.DevType = str;
    }

    @FieldName(name = "Enable")
    public void setEnable(boolean z) {
        this.Enable = z;
    }

    @FieldName(name = "IPAddress")
    public void setIPAddress(String str) {
        this.IPAddress = str;
    }

    @FieldName(name = "Interval")
    public void setInterval(int i) {
        this.Interval = i;
    }

    @FieldName(name = "MacAddr")
    public void setMacAddr(String str) {
        this.MacAddr = str;
    }

    @FieldName(name = "MainRtspUrl")
    public void setMainRtspUrl(String str) {
        this.MainRtspUrl = str;
    }

    @FieldName(name = "PassWord")
    public void setPassWord(String str) {
        this.PassWord = str;
    }

    @FieldName(name = "Port")
    public void setPort(int i) {
        this.Port = i;
    }

    @FieldName(name = "Protocol")
    public void setProtocol(String str) {
        this.Protocol = str;
    }

    @FieldName(name = "SerialNo")
    public void setSerialNo(String str) {
        this.SerialNo = str;
    }

    @FieldName(name = "StreamType")
    public void setStreamType(String str) {
        this.StreamType = str;
    }

    @FieldName(name = "SubRtspUrl")
    public void setSubRtspUrl(String str) {
        this.SubRtspUrl = str;
    }

    @FieldName(name = "TransModel")
    public void setTransModel(int i) {
        this.TransModel = i;
    }

    @FieldName(name = "UserName")
    public void setUserName(String str) {
        this.UserName = str;
    }
}
