/*
 * Sends blood sugar measurement results to the single callback held by BloodSugarListener.
 * onMeasure posts a runnable to the main thread that checks for a callback when it runs and
 * forwards item, result and both Float values unchanged.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.MeasureFun4CallBack;
import com.veldetra.sdk.callback.impl.listener.BloodSugarListener;

/**
 * <pre>
 *     desc   : 血糖测量通知结果的Poster
 * </pre>
 */

public class BloodSugarPoster extends BasePoster<BloodSugarListener> implements MeasureFun4CallBack<Float> {
    public BloodSugarPoster() {
        super(BloodSugarListener.class);
    }

    @Override
    public void onMeasure(final byte item, final byte result, final Float before, final Float after) {
        // The callback is checked inside the runnable, so one released before it runs is skipped.
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onMeasure(item, result, before, after);
            }
        });
    }
}
