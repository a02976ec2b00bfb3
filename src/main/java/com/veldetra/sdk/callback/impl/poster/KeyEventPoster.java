/*
 * Forwards key events from the device, as a single type byte, to the single KeyEventListener
 * callback. The call is posted to the main thread and skipped there if no callback is set.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.KeyEventCallBack;
import com.veldetra.sdk.callback.impl.listener.KeyEventListener;

/**
 * <pre>
 *     desc   : 按键事件通知的Poster
 * </pre>
 */

public class KeyEventPoster extends BasePoster<KeyEventListener> implements KeyEventCallBack {
    public KeyEventPoster() {
        super(KeyEventListener.class);
    }

    @Override
    public void onKeyEvent(final byte type) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onKeyEvent(type);
            }
        });
    }
}
