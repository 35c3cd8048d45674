package com.lib.sdk.bean;

import Z2.FieldName;

import java.util.List;

public class GetModeConfigBean {
    public String CurMode;
    public String DefineName;
    @FieldName(name = "SensorDevCfgList")
    public List<GetAllDevListBean> SensorDevCfgList;
}
