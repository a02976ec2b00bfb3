/*
 * BasePoster limited to MultiListener types, so subclasses can loop over the listener's callback
 * list; getName returns a fixed label instead of asking the listener.
 */
package com.veldetra.sdk.callback.base.poster;

import com.veldetra.sdk.callback.base.listener.MultiListener;

/**
 * <pre>
 *     desc   : 通知类回调的Poster帮助类
 * </pre>
 */
public class MultiPoster<T extends MultiListener> extends BasePoster<T> {
    public MultiPoster(Class<? extends MultiListener> clazz) {
        super(clazz);
    }

    @Override
    public String getName() {
        return "接口名称";
    }

}
