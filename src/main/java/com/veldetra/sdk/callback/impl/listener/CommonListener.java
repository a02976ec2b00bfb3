package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.CommonCallBack;

/**
 * Holds the app's common result callback.
 */
public class CommonListener extends BaseListener<CommonCallBack> {

    @Override
    public String getName() {
        return "common result";
    }
}
