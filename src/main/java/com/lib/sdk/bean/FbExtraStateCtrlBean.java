/*
 * Holds two int flags; ison is mapped by a field annotation, PlayVoiceTip by annotations on its
 * getter and setter.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class FbExtraStateCtrlBean {
    @JSONField(name = "ison")
    private int ison;

    private int PlayVoiceTip;

    public int getIson() {
        return this.ison;
    }

    /**
     * Getter and setter both name the key so it stays "PlayVoiceTip" in both directions.
     */
    @JSONField(name = "PlayVoiceTip")
    public int getPlayVoiceTip() {
        return this.PlayVoiceTip;
    }

    public void setIson(int i) {
        this.ison = i;
    }

    @JSONField(name = "PlayVoiceTip")
    public void setPlayVoiceTip(int i) {
        this.PlayVoiceTip = i;
    }
}
