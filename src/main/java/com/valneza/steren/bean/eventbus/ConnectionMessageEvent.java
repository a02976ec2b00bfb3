/*
 * Wraps a Boolean connection flag as a MessageEvent payload, built by the public constructor or
 * the static create.
 */
package com.valneza.steren.bean.eventbus;

public class ConnectionMessageEvent extends MessageEvent<Boolean> {

    public ConnectionMessageEvent(Boolean data) {
        super(data);
    }

    public static ConnectionMessageEvent create(Boolean data) {
        return new ConnectionMessageEvent(data);
    }
}
