/*
 * Sends wristband measurement results to the single MeasureListener callback. onMeasure posts to
 * the main thread, where the callback is checked and then given item, result and both Integer
 * values unchanged.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.MeasureFun4CallBack;
import com.veldetra.sdk.callback.impl.listener.MeasureListener;

/**
 * <pre>
 *     desc   : 手环测量通知结果的Poster
 * </pre>
 */

public class MeasurePoster extends BasePoster<MeasureListener> implements MeasureFun4CallBack<Integer> {
    public MeasurePoster() {
        super(MeasureListener.class);
    }

    @Override
    public void onMeasure(final byte item, final byte result, final Integer rate, final Integer measure) {
        // Integer values may be null and are passed through as they are, with no unboxing here.
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onMeasure(item, result, rate, measure);
            }
        });
    }
}
