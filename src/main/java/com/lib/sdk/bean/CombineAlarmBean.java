/*
 * Fastjson binding holding one public int read from the AlarmGrade key.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CombineAlarmBean {
    @JSONField(name = "AlarmGrade")
    public int AlarmGrade;
}
