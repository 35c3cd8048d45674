/*
 * Groups the request and response bodies for a get call and a control call, all mapped by Gson.
 * The outer class has no fields and only serves as a namespace for its four nested static classes.
 */
package com.rs.network.rs.bean.remotesetting.network.voiceassistant;

import com.google.gson.annotations.SerializedName;

/**
 * Describe: 语音助手
 */
public class VoiceAssisant {

    // 获取参数的响应
    public static class GetSuccessfulResponse {
        /**
         * Both response classes carry the same three keys, so one JSON reply parses into either
         * type.
         */
        @SerializedName("state")
        public String state;
        @SerializedName("user")
        public String user;
        @SerializedName("screen_stream")
        public String screenStream;
    }
    // 获取参数的请求体
    public static class GetRequestBody {
        @SerializedName("type")
        public String type;
    }
    // 下发命令的响应
    public static class ControlSuccessfulResponse{
        @SerializedName("state")
        public String state;
        @SerializedName("user")
        public String user;
        @SerializedName("screen_stream")
        public String screenStream;
    }

    // 下发命令的请求体
    public static class ControlRequestBody{
        @SerializedName("type")
        public String type;
        @SerializedName("user")
        public String user;
        @SerializedName("screen_stream")
        public String screenStream;
        /**
         * Only the control request carries command; the get request sends type alone.
         */
        @SerializedName("command")
        public String command;
    }


}
