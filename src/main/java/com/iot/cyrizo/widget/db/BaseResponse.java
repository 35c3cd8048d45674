package com.iot.cyrizo.widget.db;

/**
 * Reply of the cloud API as the widget reads it (Gson): status, message and data. The setters
 * return this so calls can be chained.
 */
public class BaseResponse<T> {
    private boolean status;
    private String message;
    private T data;

    public static <T> BaseResponse<T> initBaseResponseError(String message) {
        return new BaseResponse<T>().setStatus(false).setMessage(message);
    }

    public boolean isStatus() {
        return status;
    }

    public BaseResponse<T> setStatus(boolean status) {
        this.status = status;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public BaseResponse<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public T getData() {
        return data;
    }

    public BaseResponse<T> setData(T data) {
        this.data = data;
        return this;
    }
}
