/*
 * Carries a JSON file-list result: the names of files that failed, a list of per-file entries and
 * a file count. Fastjson binds these to FailFileList, FileNameList and FileNum.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MarkFileBean {
    @JSONField(name = "FailFileList")
    private String[] failFileList;
    @JSONField(name = "FileNameList")
    private List<MarkFileNameBean> fileNameList;
    /**
     * Taken as given from JSON; nothing here ties it to the size of fileNameList, and it stays 0
     * when the key is absent.
     */
    @JSONField(name = "FileNum")
    private int fileNum;

    public String[] getFailFileList() {
        return this.failFileList;
    }

    public List<MarkFileNameBean> getFileNameList() {
        return this.fileNameList;
    }

    public int getFileNum() {
        return this.fileNum;
    }

    public void setFailFileList(String[] failFileList) {
        this.failFileList = failFileList;
    }

    public void setFileNameList(List<MarkFileNameBean> fileNameList) {
        this.fileNameList = fileNameList;
    }

    public void setFileNum(int fileNum) {
        this.fileNum = fileNum;
    }
}
