package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.RealDataCallBack;

/**
 * Holds the app's real-time data callback.
 */
public class RealDataListener extends BaseListener<RealDataCallBack> {

    @Override
    public String getName() {
        return "real-time data";
    }
}
