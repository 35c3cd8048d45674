package com.lib.sdk.bean;

import Z2.FieldName;

import java.util.List;

public class NetWorkRemoteDeviceV3 {
    private String ConnType;
    private boolean EnCheckTime;
    private boolean Enable;
    private String SingleConnId;
    private boolean SynchResolution;
    private int TourIntv;
    private List<Decoder> decoderList;

    @FieldName(name = "ConnType")
    public String getConnType() {
        return this.ConnType;
    }

    /**
     * Returns the stored list, not a copy, and null until setDecoderList is called.
     */
    @FieldName(name = "Decoder")
    public List<Decoder> getDecoderList() {
        return this.decoderList;
    }

    @FieldName(name = "SingleConnId")
    public String getSingleConnId() {
        return this.SingleConnId;
    }

    /**
     * Defaults to 0 until set; the setter accepts any int, including negatives.
     */
    @FieldName(name = "TourIntv")
    public int getTourIntv() {
        return this.TourIntv;
    }

    @FieldName(name = "EnCheckTime")
    public boolean isEnCheckTime() {
        return this.EnCheckTime;
    }

    @FieldName(name = "Enable")
    public boolean isEnable() {
        return this.Enable;
    }

    @FieldName(name = "SynchResolution")
    public boolean isSynchResolution() {
        return this.SynchResolution;
    }

    @FieldName(name = "ConnType")
    public void setConnType(String connType) {
        this.ConnType = connType;
    }

    @FieldName(name = "Decoder")
    public void setDecoderList(List<Decoder> decoderList) {
        this.decoderList = decoderList;
    }

    @FieldName(name = "EnCheckTime")
    public void setEnCheckTime(boolean enCheckTime) {
        this.EnCheckTime = enCheckTime;
    }

    @FieldName(name = "Enable")
    public void setEnable(boolean enable) {
        this.Enable = enable;
    }

    @FieldName(name = "SingleConnId")
    public void setSingleConnId(String singleConnId) {
        this.SingleConnId = singleConnId;
    }

    @FieldName(name = "SynchResolution")
    public void setSynchResolution(boolean synchResolution) {
        this.SynchResolution = synchResolution;
    }

    @FieldName(name = "TourIntv")
    public void setTourIntv(int tourIntv) {
        this.TourIntv = tourIntv;
    }
}
