package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.MusicEventCallBack;

/**
 * Holds the app's music event callback.
 */
public class MusicEventListener extends BaseListener<MusicEventCallBack> {

    @Override
    public String getName() {
        return "music event";
    }
}
