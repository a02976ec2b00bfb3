package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.ByteDataCallBack;

/**
 * Holds the app's byte data callback.
 */
public class ByteDataListener extends BaseListener<ByteDataCallBack> {

    @Override
    public String getName() {
        return "byte data";
    }
}
