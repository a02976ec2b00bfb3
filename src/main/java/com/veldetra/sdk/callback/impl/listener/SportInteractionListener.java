package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.SportInteractionCallBack;

/**
 * Holds the app's sport interaction callback.
 */
public class SportInteractionListener extends BaseListener<SportInteractionCallBack> {

    @Override
    public String getName() {
        return "sport interaction";
    }
}
