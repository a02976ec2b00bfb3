/*
 * Sends body temperature measurement results to the single callback held by
 * BodyTemperatureListener. Each onMeasure call is posted to the main thread, where the callback is
 * checked and then given item, result and the two Float values as received.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.MeasureFun4CallBack;
import com.veldetra.sdk.callback.impl.listener.BodyTemperatureListener;

/**
 * <pre>
 *     desc   : 体温测量通知结果的Poster
 * </pre>
 */

public class BodyTemperaturePoster extends BasePoster<BodyTemperatureListener> implements MeasureFun4CallBack<Float> {
    public BodyTemperaturePoster() {
        super(BodyTemperatureListener.class);
    }

    @Override
    public void onMeasure(final byte item, final byte result, final Float before, final Float after) {
        // The check happens on the main thread when the runnable runs, not at posting time.
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onMeasure(item, result, before, after);
            }
        });
    }
}
