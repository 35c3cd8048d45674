/*
 * Holds the device's language setting as one string under CONFIG_NAME, building the JSON sent to
 * the device and reading the value back from a reply through the base config's mJsonObj.
 */
package com.caltazo.module.LanguageICat;

import com.evneBex.funsdk.support.config.BaseConfig;

import org.json.JSONException;

public class LanguageICatInfo extends BaseConfig {

    public static final String CONFIG_NAME = "General.Location.Language";
    private String languageVal;

    public String getLanguageVal() {
        return languageVal;
    }

    public void setLanguageVal(String languageVal) {
        this.languageVal = languageVal;
    }

    @Override
    public String getSendMsg() {
        // The base call's return value is discarded; the language is then put into mJsonObj, and
        // that object is what gets serialized.
        super.getSendMsg();
        try {
            mJsonObj.put(getConfigName(), languageVal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJsonObj.toString();
    }

    @Override
    public boolean onParse(String jsonObj) {
        boolean flag = super.onParse(jsonObj);
        if (!flag) {
            return false;
        }
        try {
            languageVal = mJsonObj.getString(CONFIG_NAME);
            // Succeeds only when the base parse worked and the key holds a non-empty string, so a
            // reply of {"General.Location.Language": ""} yields false.
            return languageVal.length() > 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }
}
