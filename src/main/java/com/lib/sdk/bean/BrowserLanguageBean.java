/*
 * Fastjson binding for a single int. The annotation on the private field maps the
 * BrowserLanguageType key to it, and the value defaults to 0 when the key is absent.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BrowserLanguageBean {

    @JSONField(name = "BrowserLanguageType")
    private int browserLanguageType;

    public int getBrowserLanguageType() {
        return browserLanguageType;
    }

    public void setBrowserLanguageType(int browserLanguageType) {
        this.browserLanguageType = browserLanguageType;
    }
}
