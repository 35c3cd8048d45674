/*
 * Public-field holder for a mode configuration; CurMode and DefineName have no annotation, so
 * fastjson uses their field names.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetModeConfigBean {
    public String CurMode;
    public String DefineName;
    @JSONField(name = "SensorDevCfgList")
    public List<GetAllDevListBean> SensorDevCfgList;
}
