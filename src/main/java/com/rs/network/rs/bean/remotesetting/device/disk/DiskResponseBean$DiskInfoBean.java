/*
 * Gson bean describing one disk: its identity (id, display_id, model, serial_no, firmware), its
 * kind (device_type, disk_type), a status string, size and time figures given as free and total
 * pairs, and two Boolean flags for whether delete and format are enabled. Every field is boxed, so
 * any key missing from the JSON reads back as null, and callers must null-check before unboxing or
 * doing arithmetic. The accessors only read and replace the fields.
 */
package com.rs.network.rs.bean.remotesetting.device.disk;

import com.google.gson.annotations.SerializedName;

public class DiskResponseBean$DiskInfoBean {
    /**
     * The Boolean getters use the is prefix but return the boxed type, so writing if
     * (bean.isDeleteEnable()) throws NullPointerException when the key was absent from the JSON.
     */
    @SerializedName("delete_enable")
    private Boolean deleteEnable;
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("disk_type")
    private String diskType;
    @SerializedName("display_id")
    private Integer displayId;
    @SerializedName("firmware")
    private String firmware;
    @SerializedName("format_enable")
    private Boolean formatEnable;
    /**
     * Sizes and times are Integer, so a JSON number above 2147483647, or a fractional one, makes
     * Gson fail the parse rather than wrap or truncate the value.
     */
    @SerializedName("free_size")
    private Integer freeSize;
    @SerializedName("free_time")
    private Integer freeTime;
    @SerializedName("id")
    private Integer id;
    @SerializedName("model")
    private String model;
    @SerializedName("serial_no")
    private String serialNo;
    @SerializedName("status")
    private String status;
    /**
     * For a ratio, convert to double before dividing: with freeSize 250 and totalSize 1000, 1 -
     * 250 / (double) 1000 gives 0.75, while integer division 250 / 1000 gives 0; a null or zero
     * totalSize must be handled first.
     */
    @SerializedName("total_size")
    private Integer totalSize;
    @SerializedName("total_time")
    private Integer totalTime;


    /**
     * Public no-argument constructor that reflective creators such as Gson can use; every field
     * starts as null.
     */
    public DiskResponseBean$DiskInfoBean() {
    }

    /**
     * Returns null, not false, when delete_enable was missing.
     */
    public Boolean isDeleteEnable() {
        return this.deleteEnable;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getDiskType() {
        return this.diskType;
    }

    public Integer getDisplayId() {
        return this.displayId;
    }

    public String getFirmware() {
        return this.firmware;
    }

    public Boolean isFormatEnable() {
        return this.formatEnable;
    }

    public Integer getFreeSize() {
        return this.freeSize;
    }

    public Integer getFreeTime() {
        return this.freeTime;
    }

    public Integer getId() {
        return this.id;
    }

    public String getModel() {
        return this.model;
    }

    public String getSerialNo() {
        return this.serialNo;
    }

    public String getStatus() {
        return this.status;
    }

    public Integer getTotalSize() {
        return this.totalSize;
    }

    public Integer getTotalTime() {
        return this.totalTime;
    }

    public void setDeleteEnable(Boolean deleteEnable) {
        this.deleteEnable = deleteEnable;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDiskType(String diskType) {
        this.diskType = diskType;
    }

    public void setDisplayId(Integer displayId) {
        this.displayId = displayId;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setFormatEnable(Boolean formatEnable) {
        this.formatEnable = formatEnable;
    }

    public void setFreeSize(Integer freeSize) {
        this.freeSize = freeSize;
    }

    public void setFreeTime(Integer freeTime) {
        this.freeTime = freeTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }
}
