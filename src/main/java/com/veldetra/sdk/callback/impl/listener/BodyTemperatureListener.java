package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.MeasureFun4CallBack;

/**
 * Holds the app's body temperature callback.
 */
public class BodyTemperatureListener extends BaseListener<MeasureFun4CallBack<Float>> {

    @Override
    public String getName() {
        return "body temperature";
    }
}
