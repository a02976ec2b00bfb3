/*
 * Forwards firmware OTA events to the single FirmWareOtaListener callback. Each of the four
 * methods posts its own runnable to the main thread, and each runnable checks for a callback
 * before passing its arguments unchanged. Events are posted in call order, so start, progress,
 * stop and error calls reach the callback in the order they were made.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.FirmWareOtaCallBack;
import com.veldetra.sdk.callback.impl.listener.FirmWareOtaListener;

/**
 * <pre>
 *     desc   : 固件OTA升级通知的Poster
 * </pre>
 */

public class FirmWareOtaPoster extends BasePoster<FirmWareOtaListener> implements FirmWareOtaCallBack {
    public FirmWareOtaPoster() {
        super(FirmWareOtaListener.class);
    }

    @Override
    public void onError(final int errCode, final String errDesc) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onError(errCode, errDesc);
            }
        });
    }

    @Override
    public void onStart() {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onStart();
            }
        });
    }

    @Override
    public void onProgress(final int progress) {
        // Each progress value gets its own runnable, so many quick updates are each delivered and
        // none is merged.
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onProgress(progress);
            }
        });
    }

    @Override
    public void onStop(final int reason) {
        // The reason code is passed through without being read here.
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onStop(reason);
            }
        });
    }
}
