package com.manager.base.http;

/**
 * The XM cloud's reply: a code (0, 200 or 2000 for success), a message and the data.
 */
public class BaseResp {

    public int code;

    public String msg;

    public Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
