package com.lib.sdk.bean;

import Z2.ParamName;

public class CombineAlarmBean {
    /**
     * This is a public field under its own key. It is 0 until it is assigned.
     */
    @ParamName(name = "AlarmGrade")
    public int AlarmGrade;
}
