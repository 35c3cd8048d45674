/*
 * Holds one dialing entry bound from JSON, where the keys head, remark, def and rule fill the dial
 * code, its remark, the default-country flag and the phone length pattern.
 */
package com.lib.sdk.bean.account;

import com.alibaba.fastjson.annotation.JSONField;

public class CountryFlagBean {
    //电话区号
    @JSONField(name = "head")
    private String countryNum;
    //区号对应的备注名
    @JSONField(name = "remark")
    private String countryRemark;
    //默认国家
    @JSONField(name = "def")
    private boolean defalutCountry;
    //电话号码的长度正则表达式
    @JSONField(name = "rule")
    private String phoneNumberRule;


    public String getCountryNum() {
        return countryNum;
    }

    public String getCountryRemark() {
        return countryRemark;
    }

    /**
     * Returns the rule text as received; nothing in this class compiles it or checks a number
     * against it, and it is null when the JSON had no rule key.
     */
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
