package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.bean.RealData;
import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.RealDataCallBack;
import com.veldetra.sdk.callback.impl.listener.RealDataListener;

/**
 * <pre>
 *     desc   : 实时步数数据的Poster
 * </pre>
 */

public class RealDataPoster extends BasePoster<RealDataListener> implements RealDataCallBack {
    public RealDataPoster() {
        super(RealDataListener.class);
    }

    @Override
    public void onData(final RealData realData) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onData(realData);
            }
        });
    }
}
