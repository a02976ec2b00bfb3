/*
 * Callback for one result: data on success, or an error code and message.
 */
package com.valneza.steren.base;

public interface BaseOnListener<T> {
    void onSuccess(T data);
    void onFail(int errorCode, String msg);
}
