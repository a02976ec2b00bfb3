package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.KeyEventCallBack;

/**
 * Holds the app's key event callback.
 */
public class KeyEventListener extends BaseListener<KeyEventCallBack> {

    @Override
    public String getName() {
        return "key event";
    }
}
