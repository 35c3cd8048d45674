/*
 * Holds one string that fastjson maps to the JSON key Language through the annotated getter and
 * setter.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class SetLanguage {

    private String mLanguage;

    @JSONField(name = "Language")
    public String getLanguage() {
        return mLanguage;
    }

    @JSONField(name = "Language")
    public void setLanguage(String language) {
        this.mLanguage = language;
    }
}
