/*
 * Request body whose only serialized field is page_type, fixed at AlarmConfig.
 */
package com.rs.network.rs.bean.remotesetting.alarm.pir;

import com.google.gson.annotations.SerializedName;

public class PirAlarmConfigRequest {

    @SerializedName("page_type")
    private String pageType = "AlarmConfig";
}
