package com.veldetra.sdk.callback.biz;

/**
 * <pre>
 *     desc   : 音乐控制事件回调
 * </pre>
 */
public interface MusicEventCallBack {

    void onKeyEvent(byte result);
}
