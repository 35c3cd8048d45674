/*
 * Models a generic response envelope holding a result string, version, reason, error code, a
 * per-channel error list and an untyped data payload. ChError describes one channel's failure,
 * with fields mapped to snake_case JSON keys through Gson annotations. The outer fields carry no
 * annotation, so under Gson's default naming their JSON keys are the field names themselves. Only
 * result and data can be read back, and data can also be replaced after parsing.
 */
package com.rs.network.rs.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 应答基本
 */
public class BaseResponseBean {

    private String result;
    private String version;
    /**
     * Declared as a raw List, so Gson has no element type and fills it with generic map objects,
     * not ChError instances.
     */
    private List chErrors;
    private String reason;
    private String errorCode;
    private Object data;

    public Object getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponseBean{" +
                "result='" + result + '\'' +
                ", version='" + version + '\'' +
                ", chErrorCode=" + chErrors +
                ", reason='" + reason + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", data=" + data +
                '}';
    }



    public static class ChError {
        @SerializedName("channel")
        private String channel ;
        @SerializedName("error_code")
        private String errorCode ;
        @SerializedName("mutual_array")
        private List<String> mutualArray ;
        @SerializedName("reason")
        private String reason ;

        public String getChannel() {
            return channel;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public List<String> getMutualArray() {
            return mutualArray;
        }

        public String getReason() {
            return reason;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setMutualArray(List<String> mutualArray) {
            this.mutualArray = mutualArray;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
