/*
 * Fastjson binding that maps short lowercase JSON keys onto descriptively named private fields, so
 * the Java names differ from the names in the JSON.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CountryFlagBean  {

    /**
     * The head key binds here and is read back through getCountryNum.
     */
    @JSONField(name = "head")
    private String countryNum;
    @JSONField(name = "remark")
    private String countryRemark;
    /**
     * The def key binds to this boolean, which is false when the key is absent.
     */
    @JSONField(name = "def")
    private boolean defalutCountry;
    /**
     * The rule key binds here and is kept as a plain string.
     */
    @JSONField(name = "rule")
    private String phoneNumberRule;

    public String getCountryNum() {
        return countryNum;
    }

    public String getCountryRemark() {
        return countryRemark;
    }

    public String getPhoneNumberRule() {
        return phoneNumberRule;
    }

    public boolean isDefalutCountry() {
        return defalutCountry;
    }

    public void setCountryNum(String countryNum) {
        this.countryNum = countryNum;
    }

    public void setCountryRemark(String countryRemark) {
        this.countryRemark = countryRemark;
    }

    public void setDefalutCountry(boolean defalutCountry) {
        this.defalutCountry = defalutCountry;
    }

    public void setPhoneNumberRule(String phoneNumberRule) {
        this.phoneNumberRule = phoneNumberRule;
    }
}
