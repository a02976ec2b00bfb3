/*
 * Wraps a Boolean flag as a MessageEvent payload. The constructor is private, so the static create
 * is the only factory.
 */
package com.valneza.steren.bean.eventbus;

public class PhoneCallMessageEvent extends MessageEvent<Boolean> {
    private PhoneCallMessageEvent(Boolean data) {
        super(data);
    }

    public static PhoneCallMessageEvent create(Boolean data) {
        return new PhoneCallMessageEvent(data);
    }
}
