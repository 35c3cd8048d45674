package com.rs.network.rs.base;

/**
 * 请求基本: the body of a request to the device, its payload under "data".
 */
public class BaseRequestBean<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
