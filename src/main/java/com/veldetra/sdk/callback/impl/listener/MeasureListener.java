package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.MeasureFun4CallBack;

/**
 * Holds the app's measure callback.
 */
public class MeasureListener extends BaseListener<MeasureFun4CallBack<Integer>> {

    @Override
    public String getName() {
        return "measure";
    }
}
