/*
 * Carries the Sensitivity, ReturnTime and Enable values of a detection-tracking setting, with
 * fastjson mapped through annotations on the fields themselves.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class DetectTrackBean {
     @JSONField(name = "Sensitivity")
     private int sensitivity;
     @JSONField(name = "ReturnTime")
     private int returnTime;
     /**
      * Enable is an int, not a boolean, so the JSON carries a number for it.
      */
     @JSONField(name = "Enable")
     private int enable;

    /**
     * Constant name string stored with the class, separate from the three mapped fields.
     */
    public static final String JSON_NAME = "Detect.DetectTrack";

    public int getEnable() {
        return enable;
    }

    public int getReturnTime() {
        return returnTime;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setReturnTime(int returnTime) {
        this.returnTime = returnTime;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }
}
