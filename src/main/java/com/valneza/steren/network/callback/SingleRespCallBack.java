/*
 * Two-outcome result callback used by the models: onSuccess with the parsed entity, or onFail with
 * a code and message.
 */
package com.valneza.steren.network.callback;

/**
 * 自定义接口请求回调接口
 */
public interface SingleRespCallBack<T> {
    void onSuccess(T entity);

    void onFail(int code, String message);
}
