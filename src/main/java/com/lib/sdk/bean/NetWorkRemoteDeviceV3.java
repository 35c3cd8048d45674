/*
 * Describes remote-device network settings: a connection type and id, enable and time-check
 * switches, resolution sync, a tour interval and a list of Decoder entries. The fields carry no
 * annotations. The JSON key names come from the annotations on each getter and setter pair, which
 * fastjson uses when converting to and from JSON.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class NetWorkRemoteDeviceV3 {
    private String ConnType;
    private boolean EnCheckTime;
    private boolean Enable;
    private String SingleConnId;
    private boolean SynchResolution;
    /**
     * A plain int read straight from TourIntv; it defaults to 0 when the key is absent, and no
     * range is checked here.
     */
    private int TourIntv;
    /**
     * Stored under the JSON key Decoder, not decoderList, because both accessors rename it;
     * changing only one of those annotations would split reading and writing across two keys.
     */
    private List<Decoder> decoderList;

    @JSONField(name = "ConnType")
    public String getConnType() {
        return this.ConnType;
    }

    @JSONField(name = "Decoder")
    public List<Decoder> getDecoderList() {
        return this.decoderList;
    }

    @JSONField(name = "SingleConnId")
    public String getSingleConnId() {
        return this.SingleConnId;
    }

    @JSONField(name = "TourIntv")
    public int getTourIntv() {
        return this.TourIntv;
    }

    @JSONField(name = "EnCheckTime")
    public boolean isEnCheckTime() {
        return this.EnCheckTime;
    }

    @JSONField(name = "Enable")
    public boolean isEnable() {
        return this.Enable;
    }

    @JSONField(name = "SynchResolution")
    public boolean isSynchResolution() {
        return this.SynchResolution;
    }

    @JSONField(name = "ConnType")
    public void setConnType(String connType) {
        this.ConnType = connType;
    }

    @JSONField(name = "Decoder")
    public void setDecoderList(List<Decoder> decoderList) {
        this.decoderList = decoderList;
    }

    @JSONField(name = "EnCheckTime")
    public void setEnCheckTime(boolean enCheckTime) {
        this.EnCheckTime = enCheckTime;
    }

    @JSONField(name = "Enable")
    public void setEnable(boolean enable) {
        this.Enable = enable;
    }

    @JSONField(name = "SingleConnId")
    public void setSingleConnId(String singleConnId) {
        this.SingleConnId = singleConnId;
    }

    @JSONField(name = "SynchResolution")
    public void setSynchResolution(boolean synchResolution) {
        this.SynchResolution = synchResolution;
    }

    @JSONField(name = "TourIntv")
    public void setTourIntv(int tourIntv) {
        this.TourIntv = tourIntv;
    }
}
