/*
 * Holds at most one callback of type T: setCallBack replaces any earlier one, release clears it,
 * and posters call hasCallBack before invoking it.
 */
package com.veldetra.sdk.callback.base.listener;

/**
 * <pre>
 *     desc   : 回调帮助类
 * </pre>
 */

public class BaseListener<T> {
    public T callback;

    public void setCallBack(T callback) {
        this.callback = callback;
    }

    public void release() {
        this.callback = null;
    }

    public boolean hasCallBack() {
        return callback != null;
    }

    public String getName() {
        return "接口名称";
    }
}
