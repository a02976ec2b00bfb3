/*
 * Wraps a String as a MessageEvent payload. It overrides post2EventBus so that the parent's
 * posting runs only when BuildModelUtil.isDebug() is true; in other builds posting does nothing.
 */
package com.valneza.steren.bean.eventbus;

import com.valneza.steren.util.BuildModelUtil;

public class DebugMessageEvent extends MessageEvent<String> {

    public DebugMessageEvent(String data) {
        super(data);
    }

    public static DebugMessageEvent create(String data) {
        return new DebugMessageEvent(data);
    }

    @Override
    public void post2EventBus() {
        if (BuildModelUtil.isDebug()) {
            super.post2EventBus();
        }
    }
}
