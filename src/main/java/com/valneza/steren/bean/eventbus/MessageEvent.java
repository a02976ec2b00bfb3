package com.valneza.steren.bean.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the EventBus messages: carries one value.
 */
public class MessageEvent<T> {

    private T message;

    public MessageEvent(T message) {
        this.message = message;
    }

    public T getMessage() {
        return message;
    }

    public void post2EventBus() {
        EventBus.getDefault().post(this);
    }
}
