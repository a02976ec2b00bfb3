package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.RealHeartRateCallBack;

/**
 * Holds the app's real-time heart rate callback.
 */
public class RealHeartRateListener extends BaseListener<RealHeartRateCallBack> {

    @Override
    public String getName() {
        return "real-time heart rate";
    }
}
