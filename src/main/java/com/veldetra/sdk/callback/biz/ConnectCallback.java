/*
 * Connection lifecycle events: start, in progress, success, failure and a broken link.
 */
package com.veldetra.sdk.callback.biz;

/**
 * <pre>
 *     desc   : 连接状态回调
 * </pre>
 */

public interface ConnectCallback {
    void onConnectStart();

    void onConnecting();

    void onConnectSuccess();

    void onConnectFailed();

    void onConnectBreak();
}
