package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.MeasureFun4CallBack;

/**
 * Holds the app's blood sugar callback.
 */
public class BloodSugarListener extends BaseListener<MeasureFun4CallBack<Float>> {

    @Override
    public String getName() {
        return "blood sugar";
    }
}
