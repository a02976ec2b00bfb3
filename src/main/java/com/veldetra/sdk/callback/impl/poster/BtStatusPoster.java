/*
 * Forwards changes in the phone's Bluetooth on or off state to the single BtStatusListener
 * callback. The call is posted to the main thread, where the callback is checked before it is
 * invoked, so callers may report from any thread.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.BtStatusCallBack;
import com.veldetra.sdk.callback.impl.listener.BtStatusListener;

/**
 * <pre>
 *     desc   : 手机蓝牙状态变化通知的Poster
 * </pre>
 */

public class BtStatusPoster extends BasePoster<BtStatusListener> implements BtStatusCallBack {
    public BtStatusPoster() {
        super(BtStatusListener.class);
    }

    @Override
    public void onStatusChanged(final boolean isEnable) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onStatusChanged(isEnable);
            }
        });
    }
}
