/*
 * Groups two lists that fastjson fills from the JSON arrays ExtraFormat and MainFormat, whose
 * elements are ExtraFormatEnableBean and MainFormatEnableBean objects.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SimplifyEncodeEnableBean {

    @JSONField(name = "ExtraFormat")
    private List<ExtraFormatEnableBean> extraFormat;
    @JSONField(name = "MainFormat")
    private List<MainFormatEnableBean> mainFormat;

    /**
     * Returns the stored reference, which stays null until parsing or the setter assigns a list.
     */
    public List<ExtraFormatEnableBean> getExtraFormat() {
        return this.extraFormat;
    }

    public List<MainFormatEnableBean> getMainFormat() {
        return this.mainFormat;
    }

    public void setExtraFormat(List<ExtraFormatEnableBean> extraFormat) {
        this.extraFormat = extraFormat;
    }

    public void setMainFormat(List<MainFormatEnableBean> mainFormat) {
        this.mainFormat = mainFormat;
    }
}
