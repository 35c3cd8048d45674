/*
 * Holds one configuration record that fastjson reads from and writes to JSON, with each private
 * field bound by @JSONField to an exact JSON key. The getters and setters only read or assign
 * fields, with no checks, conversion or defaults, so any rule on ranges or formats lives outside
 * this class. Primitive fields start as 0 or false and object fields as null until set, and that
 * is what a key left out of the input leaves behind.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GB28181Bean {

    /**
     * Keys are matched by the annotation text, so it must keep its exact spelling and case,
     * including "Camreaid" and "CamreaLevel" below, and editing it changes the JSON that is read
     * or written.
     */
    @JSONField(name = "bCsEnable")
    private boolean bCsEnable;

    /**
     * The two ports are plain ints with no range check, and a missing key leaves 0.
     */
    @JSONField(name = "sCsPort")
    private int sCsPort;
    @JSONField(name = "sUdpPort")
    private int sUdpPort;
    /**
     * Kept as raw text, with no parsing or validation of the address form.
     */
    @JSONField(name = "szCsIP")
    private String szCsIP;

    /**
     * The camera and alarm lists are four separate fields, and nothing here keeps their lengths or
     * order in step.
     */
    @JSONField(name = "Camreaid")
    private List<String> camreaid;
    @JSONField(name = "CamreaLevel")
    private List<Integer> camreaLevel;
    /**
     * The two time values are stored as given, with no unit conversion.
     */
    @JSONField(name = "iHsIntervalTime")
    private int iHsIntervalTime;
    @JSONField(name = "iRsAgedTime")
    private int iRsAgedTime;

    @JSONField(name = "AlarmLevel")
    private List<Integer> alarmLevel;
    @JSONField(name = "Alarmid")
    private List<String> alarmid;
    @JSONField(name = "szDeviceNO")
    private String szDeviceNO;
    /**
     * Kept as a plain String and returned unchanged by getSzConnPass.
     */
    @JSONField(name = "szConnPass")
    private String szConnPass;
    /**
     * The six uiAlarmState*Enable values are Strings, so each value is kept as text rather than
     * turned into a number or flag.
     */
    @JSONField(name = "uiAlarmStateBlindEnable")
    private String uiAlarmStateBlindEnable;
    @JSONField(name = "uiAlarmStateConnectEnable")
    private String uiAlarmStateConnectEnable;
    @JSONField(name = "uiAlarmStateGpinEnable")
    private String uiAlarmStateGpinEnable;
    @JSONField(name = "uiAlarmStateLoseEnable")
    private String uiAlarmStateLoseEnable;
    @JSONField(name = "uiAlarmStateMotionEnable")
    private String uiAlarmStateMotionEnable;
    @JSONField(name = "uiAlarmStatePerformanceEnable")
    private String uiAlarmStatePerformanceEnable;
    @JSONField(name = "szServerDn")
    private String szServerDn;
    @JSONField(name = "szServerNo")
    private String szServerNo;

    /**
     * False when the bCsEnable key was absent, since the field is never given another default.
     */
    public boolean isBCsEnable() {
        return this.bCsEnable;
    }

    public void setBCsEnable(boolean bCsEnable) {
        this.bCsEnable = bCsEnable;
    }

    public int getSCsPort() {
        return this.sCsPort;
    }

    public void setSCsPort(int sCsPort) {
        this.sCsPort = sCsPort;
    }

    public int getSUdpPort() {
        return this.sUdpPort;
    }

    public void setSUdpPort(int sUdpPort) {
        this.sUdpPort = sUdpPort;
    }

    public String getSzCsIP() {
        return this.szCsIP;
    }

    public void setSzCsIP(String szCsIP) {
        this.szCsIP = szCsIP;
    }

    public List<String> getCamreaid() {
        return this.camreaid;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getCamreaid and the reverse; passing null clears the field.
     */
    public void setCamreaid(List<String> camreaid) {
        this.camreaid = camreaid;
    }

    public List<Integer> getCamreaLevel() {
        return this.camreaLevel;
    }

    /**
     * Shares the given list by reference, the same way setCamreaid does.
     */
    public void setCamreaLevel(List<Integer> camreaLevel) {
        this.camreaLevel = camreaLevel;
    }

    public int getIHsIntervalTime() {
        return this.iHsIntervalTime;
    }

    public void setIHsIntervalTime(int iHsIntervalTime) {
        this.iHsIntervalTime = iHsIntervalTime;
    }

    public int getIRsAgedTime() {
        return this.iRsAgedTime;
    }

    public void setIRsAgedTime(int iRsAgedTime) {
        this.iRsAgedTime = iRsAgedTime;
    }

    public List<Integer> getAlarmLevel() {
        return this.alarmLevel;
    }

    /**
     * Shares the given list by reference, so the caller and this bean see the same elements.
     */
    public void setAlarmLevel(List<Integer> alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public List<String> getAlarmid() {
        return this.alarmid;
    }

    /**
     * Shares the given list by reference, like the other list setters.
     */
    public void setAlarmid(List<String> alarmid) {
        this.alarmid = alarmid;
    }

    public String getSzDeviceNO() {
        return this.szDeviceNO;
    }

    public void setSzDeviceNO(String szDeviceNO) {
        this.szDeviceNO = szDeviceNO;
    }

    public String getSzConnPass() {
        return this.szConnPass;
    }

    public void setSzConnPass(String szConnPass) {
        this.szConnPass = szConnPass;
    }

    public String getUiAlarmStateBlindEnable() {
        return this.uiAlarmStateBlindEnable;
    }

    /**
     * Any string is accepted, including null or empty, because no check is made before it is
     * stored.
     */
    public void setUiAlarmStateBlindEnable(String uiAlarmStateBlindEnable) {
        this.uiAlarmStateBlindEnable = uiAlarmStateBlindEnable;
    }

    public String getUiAlarmStateConnectEnable() {
        return this.uiAlarmStateConnectEnable;
    }

    public void setUiAlarmStateConnectEnable(String uiAlarmStateConnectEnable) {
        this.uiAlarmStateConnectEnable = uiAlarmStateConnectEnable;
    }

    public String getUiAlarmStateGpinEnable() {
        return this.uiAlarmStateGpinEnable;
    }

    public void setUiAlarmStateGpinEnable(String uiAlarmStateGpinEnable) {
        this.uiAlarmStateGpinEnable = uiAlarmStateGpinEnable;
    }

    public String getUiAlarmStateLoseEnable() {
        return this.uiAlarmStateLoseEnable;
    }

    public void setUiAlarmStateLoseEnable(String uiAlarmStateLoseEnable) {
        this.uiAlarmStateLoseEnable = uiAlarmStateLoseEnable;
    }

    public String getUiAlarmStateMotionEnable() {
        return this.uiAlarmStateMotionEnable;
    }

    public void setUiAlarmStateMotionEnable(String uiAlarmStateMotionEnable) {
        this.uiAlarmStateMotionEnable = uiAlarmStateMotionEnable;
    }

    public String getUiAlarmStatePerformanceEnable() {
        return this.uiAlarmStatePerformanceEnable;
    }

    public void setUiAlarmStatePerformanceEnable(String uiAlarmStatePerformanceEnable) {
        this.uiAlarmStatePerformanceEnable = uiAlarmStatePerformanceEnable;
    }

    public String getSzServerDn() {
        return this.szServerDn;
    }

    public void setSzServerDn(String szServerDn) {
        this.szServerDn = szServerDn;
    }

    public String getSzServerNo() {
        return this.szServerNo;
    }

    /**
     * Stores the value with no check, as every setter here does.
     */
    public void setSzServerNo(String szServerNo) {
        this.szServerNo = szServerNo;
    }
}
