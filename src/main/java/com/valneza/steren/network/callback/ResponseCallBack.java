/*
 * Extends SingleRespCallBack with a parameterless onStart method.
 */
package com.valneza.steren.network.callback;

/**
 * 自定义接口请求回调接口
 */
public interface ResponseCallBack<T> extends SingleRespCallBack<T> {
    void onStart();
}
