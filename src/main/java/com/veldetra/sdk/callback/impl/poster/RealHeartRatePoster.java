/*
 * Forwards each real-time heart rate value to the single RealHeartRateListener callback. Every
 * call is posted to the main thread and dropped there if no callback is set, so callers may report
 * from any thread.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.RealHeartRateCallBack;
import com.veldetra.sdk.callback.impl.listener.RealHeartRateListener;

/**
 * <pre>
 *     desc   : 实时心率返回的Poster
 * </pre>
 */

public class RealHeartRatePoster extends BasePoster<RealHeartRateListener> implements RealHeartRateCallBack {
    public RealHeartRatePoster() {
        super(RealHeartRateListener.class);
    }

    @Override
    public void onData(final int rate) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onData(rate);
            }
        });
    }
}
