/*
 * Broadcasts connection lifecycle events to every ConnectCallback registered in ConnectListener's
 * list. Each method posts one runnable to the main thread. When it runs, it checks that the list
 * is not empty and then calls the same method on each entry in the order they were added. Because
 * the list is read at run time, a listener added or removed after posting but before the runnable
 * runs is handled according to the list at that moment.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.MultiPoster;
import com.veldetra.sdk.callback.biz.ConnectCallback;
import com.veldetra.sdk.callback.impl.listener.ConnectListener;

/**
 * <pre>
 *     desc   : 连接通知的poster
 * </pre>
 */

public class ConnectPoster extends MultiPoster<ConnectListener> implements ConnectCallback {

    public ConnectPoster() {
        super(ConnectListener.class);
    }

    @Override
    public void onConnectStart() {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                // Listeners are called one after another in the same runnable, so an exception in
                // one stops the ones after it.
                for (ConnectCallback callback : listener.callback) {
                    callback.onConnectStart();
                }
            }
        });
    }

    @Override
    public void onConnecting() {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                for (ConnectCallback callback : listener.callback) {
                    callback.onConnecting();
                }
            }
        });
    }

    @Override
    public void onConnectSuccess() {

        // Posted like the other events, so the success call arrives on the main thread after any
        // earlier posted connect event.
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                for (ConnectCallback callback : listener.callback) {
                    callback.onConnectSuccess();
                }
            }
        });
    }

    @Override
    public void onConnectFailed() {

        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                for (ConnectCallback callback : listener.callback) {
                    callback.onConnectFailed();
                }
            }
        });
    }

    @Override
    public void onConnectBreak() {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                for (ConnectCallback callback : listener.callback) {
                    callback.onConnectBreak();
                }
            }
        });
    }
}
