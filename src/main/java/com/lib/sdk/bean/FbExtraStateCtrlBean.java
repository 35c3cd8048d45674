package com.lib.sdk.bean;

import Z2.FieldName;

public class FbExtraStateCtrlBean {
    /**
     * "ison" is lowercase and annotated on the field. PlayVoiceTip is annotated on its getter and
     * setter instead.
     */
    @FieldName(name = "ison")
    private int ison;

    private int PlayVoiceTip;

    public int getIson() {
        return this.ison;
    }

    @FieldName(name = "PlayVoiceTip")
    public int getPlayVoiceTip() {
        return this.PlayVoiceTip;
    }

    public void setIson(int i) {
        this.ison = i;
    }

    @FieldName(name = "PlayVoiceTip")
    public void setPlayVoiceTip(int i) {
        this.PlayVoiceTip = i;
    }
}
