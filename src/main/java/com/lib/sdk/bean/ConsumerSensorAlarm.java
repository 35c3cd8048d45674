/*
 * Fastjson binding in which the annotated list takes SensorDevCfgList entries, while CurMode and
 * DefineName bind under their own field names.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ConsumerSensorAlarm {
    @JSONField(name = "SensorDevCfgList")
    public List<SensorDevCfgList> SensorDevCfgList;
    public List<String> CurMode;
    public List<String> DefineName;
}
