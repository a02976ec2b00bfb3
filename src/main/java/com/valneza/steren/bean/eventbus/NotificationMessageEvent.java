/*
 * Wraps a Boolean flag as a MessageEvent payload. The constructor is private, so only the static
 * create can build one.
 */
package com.valneza.steren.bean.eventbus;

public class NotificationMessageEvent extends MessageEvent<Boolean> {
    private NotificationMessageEvent(Boolean data) {
        super(data);
    }

    public static NotificationMessageEvent create(Boolean data) {
        return new NotificationMessageEvent(data);
    }
}
