package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.BtStatusCallBack;

/**
 * Holds the app's BT status callback.
 */
public class BtStatusListener extends BaseListener<BtStatusCallBack> {

    @Override
    public String getName() {
        return "BT status";
    }
}
