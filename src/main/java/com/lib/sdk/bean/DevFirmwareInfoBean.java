/*
 * Describes one firmware file for a device: its change log, date, device ID, level, file name,
 * size and UUID. fastjson maps each field by its annotation, and the accessors only get and set
 * values.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 设备固件信息
 */
public class DevFirmwareInfoBean {
    @JSONField(name = "ChangeLog")
    private String changeLog ;
    /**
     * The date stays the JSON string as received; nothing here parses or checks its format.
     */
    @JSONField(name = "Date")
    private String date ;
    @JSONField(name = "DevID")
    private String devID ;
    @JSONField(name = "FileLevel")
    private int fileLevel ;
    @JSONField(name = "FileName")
    private String fileName;
    /**
     * The size is held as an int, so a value over 2147483647 cannot be stored here.
     */
    @JSONField(name = "FileSize")
    private int fileSize ;
    /**
     * The Java field is lower case but the annotation keeps the JSON key "UUID".
     */
    @JSONField(name = "UUID")
    private String uuid ;

    public String getChangeLog() {
        return this.changeLog;
    }

    public String getDate() {
        return this.date;
    }

    public String getDevID() {
        return this.devID;
    }

    public int getFileLevel() {
        return this.fileLevel;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setChangeLog(String str) {
        this.changeLog = str;
    }

    public void setDate(String str) {
        this.date = str;
    }

    public void setDevID(String str) {
        this.devID = str;
    }

    public void setFileLevel(int i) {
        this.fileLevel = i;
    }

    public void setFileName(String str) {
        this.fileName = str;
    }

    public void setFileSize(int i) {
        this.fileSize = i;
    }

    public void setUuid(String str) {
        this.uuid = str;
    }
}
