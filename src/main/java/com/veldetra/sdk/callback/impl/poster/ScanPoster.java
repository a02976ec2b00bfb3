package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.bean.BLEDevice;
import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.ScanCallBack;
import com.veldetra.sdk.callback.impl.listener.ScanListener;

/**
 * <pre>
 *     desc   : 扫描设备的Poster
 * </pre>
 */

public class ScanPoster extends BasePoster<ScanListener> implements ScanCallBack {
    public ScanPoster() {
        super(ScanListener.class);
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
    public void onFindDevice(final BLEDevice device) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onFindDevice(device);
            }
        });
    }

    @Override
    public void onFinished() {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onFinished();
            }
        });
    }
}
