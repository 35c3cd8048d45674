/*
 * Carries an advertising status payload of integer flags, a package name and a string list; only
 * spk names its JSON key explicitly, and the other fields bind under their own names.
 */
package com.lib.sdk.bean.ad;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdStatusInfo {
    /**
     * 广告开关状态
     */
    private int ade;
    /**
     * 云事件状态
     */
    private int cee;
    /**
     * 包名
     */
    private String pkg;
    /**
     * The annotated key equals the field name, so spk binds under the same key it would have
     * without the annotation.
     */
    @JSONField(name = "spk")
    private List<String> spk;

    private int xmc;

    /**
     * 广告按钮是否显示，以及直播视频的宫格是否显示
     */
    private int vvt;

    public int getAde() {
        return ade;
    }

    public int getCee() {
        return cee;
    }

    public String getPkg() {
        return pkg;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object; it stays null
     * until set or parsed.
     */
    public List<String> getSpk() {
        return spk;
    }

    public int getVvt() {
        return vvt;
    }

    public int getXmc() {
        return xmc;
    }

    public void setAde(int ade) {
        this.ade = ade;
    }

    public void setCee(int cee) {
        this.cee = cee;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setSpk(List<String> spk) {
        this.spk = spk;
    }

    public void setVvt(int vvt) {
        this.vvt = vvt;
    }

    public void setXmc(int xmc) {
        this.xmc = xmc;
    }
}
