/*
 * Base for every poster: the constructor asks ListenerRouter for the listener registered for the
 * given class and casts it to T without a check. Subclasses deliver each event by wrapping the
 * call in a runnable handed to HandlerUtil's main thread runner.
 */
package com.veldetra.sdk.callback.base.poster;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.util.HandlerUtil;

/**
 * <pre>
 *     desc   : Poster帮助类
 * </pre>
 */

public class BasePoster<T extends BaseListener> {

    protected T listener;

    public BasePoster(Class<? extends BaseListener> clazz) {
        listener = (T) ListenerRouter.from(clazz);
    }

    public String getName() {
        return listener.getName();
    }

    protected void postOnMainThread(Runnable runnable) {
        HandlerUtil.runOnMainThread(runnable);
    }
}
