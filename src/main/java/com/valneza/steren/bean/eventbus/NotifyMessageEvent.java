/*
 * Wraps a Boolean flag as a MessageEvent payload, built by the public constructor or the static
 * create.
 */
package com.valneza.steren.bean.eventbus;

public class NotifyMessageEvent extends MessageEvent<Boolean> {

    public NotifyMessageEvent(Boolean data) {
        super(data);
    }

    public static NotifyMessageEvent create(Boolean data) {
        return new NotifyMessageEvent(data);
    }
}
