package com.veldetra.sdk.callback.biz;

/**
 * <pre>
 *     desc   : 设备按键事件回调
 * </pre>
 */
public interface KeyEventCallBack {

    void onKeyEvent(byte type);
}
