package com.lib.sdk.bean;

import Z2.ParamName;

public class BrowserLanguageBean {

    /**
     * This key is on the field, unlike the beans that annotate their accessors.
     */
    @ParamName(name = "BrowserLanguageType")
    private int browserLanguageType;

    public int getBrowserLanguageType() {
        return browserLanguageType;
    }

    public void setBrowserLanguageType(int browserLanguageType) {
        this.browserLanguageType = browserLanguageType;
    }
}
