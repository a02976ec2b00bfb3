package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.OtaStatusCallBack;

/**
 * Holds the app's OTA status callback.
 */
public class OtaStatusListener extends BaseListener<OtaStatusCallBack> {

    @Override
    public String getName() {
        return "OTA status";
    }
}
