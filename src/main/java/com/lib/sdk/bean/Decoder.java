/*
 * Holds one decoder entry's settings (channel, network address and port, login, RTSP URLs, stream
 * and transfer options) as a plain bean that fastjson fills and writes through its accessors. The
 * fields have no annotations; each getter and setter carries a @JSONField name spelled exactly
 * like its field, so the JSON keys keep their capitalised form. Without those names, fastjson
 * would build the key from the method name instead. No accessor checks or converts its value. Keys
 * missing from the input leave strings null, ints 0 and Enable false.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class Decoder {
    /**
     * Capitalised field names only match the JSON keys through the accessor annotations; renaming
     * a field alone changes nothing in the JSON, but renaming an annotation does.
     */
    private int Channel;
    private String ConfName;
    private String DevType;
    /**
     * A JSON boolean here, unlike the int-valued Enable flags in the other beans of this package.
     */
    private boolean Enable;
    private String IPAddress;
    private int Interval;
    private String MacAddr;
    private String MainRtspUrl;
    /**
     * Kept exactly as read and written back out with the other fields when the bean is serialised.
     */
    private String PassWord;
    private int Port;
    private String Protocol;
    private String SerialNo;
    private String StreamType;
    private String SubRtspUrl;
    /**
     * An int code with no named values in this class; any int is accepted as is.
     */
    private int TransModel;
    private String UserName;

    @JSONField(name = "Channel")
    public int getChannel() {
        return this.Channel;
    }

    @JSONField(name = "ConfName")
    public String getConfName() {
        return this.ConfName;
    }

    @JSONField(name = "DevType")
    public String getDevType() {
        return this.DevType;
    }

    @JSONField(name = "IPAddress")
    public String getIPAddress() {
        return this.IPAddress;
    }

    @JSONField(name = "Interval")
    public int getInterval() {
        return this.Interval;
    }

    @JSONField(name = "MacAddr")
    public String getMacAddr() {
        return this.MacAddr;
    }

    @JSONField(name = "MainRtspUrl")
    public String getMainRtspUrl() {
        return this.MainRtspUrl;
    }

    @JSONField(name = "PassWord")
    public String getPassWord() {
        return this.PassWord;
    }

    @JSONField(name = "Port")
    public int getPort() {
        return this.Port;
    }

    @JSONField(name = "Protocol")
    public String getProtocol() {
        return this.Protocol;
    }

    @JSONField(name = "SerialNo")
    public String getSerialNo() {
        return this.SerialNo;
    }

    @JSONField(name = "StreamType")
    public String getStreamType() {
        return this.StreamType;
    }

    @JSONField(name = "SubRtspUrl")
    public String getSubRtspUrl() {
        return this.SubRtspUrl;
    }

    @JSONField(name = "TransModel")
    public int getTransModel() {
        return this.TransModel;
    }

    @JSONField(name = "UserName")
    public String getUserName() {
        return this.UserName;
    }

    /**
     * The boolean getter is named isEnable, and the annotation still pins its key to "Enable" so
     * it matches setEnable.
     */
    @JSONField(name = "Enable")
    public boolean isEnable() {
        return this.Enable;
    }

    /**
     * Each setter repeats its getter's key so reading and writing use the same name.
     */
    @JSONField(name = "Channel")
    public void setChannel(int i) {
        this.Channel = i;
    }

    @JSONField(name = "ConfName")
    public void setConfName(String str) {
        this.ConfName = str;
    }

    @JSONField(name = "DevType")
    public void setDevType(String str) {
        this.DevType = str;
    }

    @JSONField(name = "Enable")
    public void setEnable(boolean z) {
        this.Enable = z;
    }

    @JSONField(name = "IPAddress")
    public void setIPAddress(String str) {
        this.IPAddress = str;
    }

    @JSONField(name = "Interval")
    public void setInterval(int i) {
        this.Interval = i;
    }

    @JSONField(name = "MacAddr")
    public void setMacAddr(String str) {
        this.MacAddr = str;
    }

    @JSONField(name = "MainRtspUrl")
    public void setMainRtspUrl(String str) {
        this.MainRtspUrl = str;
    }

    @JSONField(name = "PassWord")
    public void setPassWord(String str) {
        this.PassWord = str;
    }

    @JSONField(name = "Port")
    public void setPort(int i) {
        this.Port = i;
    }

    @JSONField(name = "Protocol")
    public void setProtocol(String str) {
        this.Protocol = str;
    }

    @JSONField(name = "SerialNo")
    public void setSerialNo(String str) {
        this.SerialNo = str;
    }

    @JSONField(name = "StreamType")
    public void setStreamType(String str) {
        this.StreamType = str;
    }

    @JSONField(name = "SubRtspUrl")
    public void setSubRtspUrl(String str) {
        this.SubRtspUrl = str;
    }

    @JSONField(name = "TransModel")
    public void setTransModel(int i) {
        this.TransModel = i;
    }

    @JSONField(name = "UserName")
    public void setUserName(String str) {
        this.UserName = str;
    }
}
