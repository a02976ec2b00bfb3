/*
 * Forwards sport interaction data objects to the single SportInteractionListener callback. Each
 * object is posted to the main thread and handed over unchanged once a callback is found, so the
 * listener receives the same reference the caller passed in.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.bean.SportInteraction;
import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.SportInteractionCallBack;
import com.veldetra.sdk.callback.impl.listener.SportInteractionListener;

/**
 * <pre>
 *     desc   : 运动交互数据返回的Poster
 * </pre>
 */

public class SportInteractionPoster extends BasePoster<SportInteractionListener> implements SportInteractionCallBack {
    public SportInteractionPoster() {
        super(SportInteractionListener.class);
    }

    @Override
    public void onData(final SportInteraction interaction) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onData(interaction);
            }
        });
    }
}
