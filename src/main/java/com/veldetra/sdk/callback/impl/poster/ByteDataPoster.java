/*
 * Forwards raw byte data and its readFromDevice flag to the single ByteDataListener callback on
 * the main thread, after checking that a callback is set.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.ByteDataCallBack;
import com.veldetra.sdk.callback.impl.listener.ByteDataListener;

/**
 * <pre>
 *     desc   : 单次数据读取通知的Poster
 * </pre>
 */

public class ByteDataPoster extends BasePoster<ByteDataListener> implements ByteDataCallBack {
    public ByteDataPoster() {
        super(ByteDataListener.class);
    }

    @Override
    public void onData(final byte[] bytes, final boolean readFromDevice) {
        // The array reference itself reaches the callback later, so changes the caller makes after
        // this call are visible there.
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onData(bytes, readFromDevice);
            }
        });
    }
}
