/*
 * Callback that receives one typed result through onResponse, with no separate error path.
 */
package com.rs.network.rs.function;

public interface LoginFunction$ApiResult<T> {
    void onResponse(T t);
}
