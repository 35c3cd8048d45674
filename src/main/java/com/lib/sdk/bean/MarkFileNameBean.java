/*
 * Describes one entry of the FileNameList in MarkFileBean: a file name, a flag and a stream type,
 * which fastjson maps to FileName, Flag and StrmType.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MarkFileNameBean {
    @JSONField(name = "FileName")
    private String fileName;
    /**
     * Stays false when the JSON omits Flag, just as strmType stays 0 when StrmType is missing.
     */
    @JSONField(name = "Flag")
    private boolean flag;
    @JSONField(name = "StrmType")
    private int strmType;

    public String getFileName() {
        return this.fileName;
    }

    public int getStrmType() {
        return this.strmType;
    }

    public boolean isFlag() {
        return this.flag;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setStrmType(int strmType) {
        this.strmType = strmType;
    }
}
