/*
 * Abstract outer type whose only content is a Gson bean for one disk's format outcome, identified
 * by an Integer "hdd_id" and described by a "hdd_format_result" string.
 */
package com.rs.network.rs.bean.remotesetting.device.disk;

import com.google.gson.annotations.SerializedName;

public abstract class DiskFormatResponseBean {
    /**
     * This is a non-static inner class, so code that creates one with new needs an enclosing
     * DiskFormatResponseBean instance, which, being abstract, must come from a subclass; the JSON
     * keys are fixed by the annotations, so renaming these capitalised fields does not change the
     * wire format.
     */
    public class HddFormatInfo {
        @SerializedName("hdd_format_result")
        private String HddFormatResult;
        @SerializedName("hdd_id")
        private Integer HddId;

        public String getHddFormatResult() {
            return this.HddFormatResult;
        }

        public Integer getHddId() {
            return this.HddId;
        }

        public void setHddFormatResult(String hddFormatResult) {
            this.HddFormatResult = hddFormatResult;
        }

        public void setHddId(Integer hddId) {
            this.HddId = hddId;
        }
    }
}
