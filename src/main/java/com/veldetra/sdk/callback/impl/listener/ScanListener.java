package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.ScanCallBack;

/**
 * Holds the app's scan callback.
 */
public class ScanListener extends BaseListener<ScanCallBack> {

    @Override
    public String getName() {
        return "scan";
    }
}
