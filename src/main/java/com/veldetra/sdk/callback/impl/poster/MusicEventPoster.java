/*
 * Forwards device music events to the single MusicEventListener callback on the main thread. The
 * byte arrives through a method named onKeyEvent and is passed on unchanged once a callback is
 * found.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.MusicEventCallBack;
import com.veldetra.sdk.callback.impl.listener.MusicEventListener;

/**
 * <pre>
 *     desc   : 设备音乐事件通知的Poster
 * </pre>
 */

public class MusicEventPoster extends BasePoster<MusicEventListener> implements MusicEventCallBack {
    public MusicEventPoster() {
        super(MusicEventListener.class);
    }

    @Override
    public void onKeyEvent(final byte result) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onKeyEvent(result);
            }
        });
    }
}
