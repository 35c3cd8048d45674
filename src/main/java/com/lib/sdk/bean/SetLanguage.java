package com.lib.sdk.bean;

import Z2.b_2;

public class SetLanguage {

    private String mLanguage;

    /**
     * Here the annotation sits on both accessors rather than on the field.
     */
    @b_2(name = "Language")
    public String getLanguage() {
        return mLanguage;
    }

    @b_2(name = "Language")
    public void setLanguage(String language) {
        this.mLanguage = language;
    }
}
