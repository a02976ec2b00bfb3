package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.MultiListener;
import com.veldetra.sdk.callback.biz.ConnectCallback;

/**
 * Holds the app's connect callback.
 */
public class ConnectListener extends MultiListener<ConnectCallback> {

    @Override
    public String getName() {
        return "connect";
    }
}
