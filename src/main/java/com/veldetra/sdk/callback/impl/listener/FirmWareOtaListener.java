package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.FirmWareOtaCallBack;

/**
 * Holds the app's firmware OTA callback.
 */
public class FirmWareOtaListener extends BaseListener<FirmWareOtaCallBack> {

    @Override
    public String getName() {
        return "firmware OTA";
    }
}
