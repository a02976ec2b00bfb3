/*
 * Wraps a String as a MessageEvent payload. The constructor is private, so instances come only
 * from the static create.
 */
package com.valneza.steren.bean.eventbus;

public class LanguageMessageEvent extends MessageEvent<String> {

    private LanguageMessageEvent(String data) {
        super(data);
    }

    public static LanguageMessageEvent create(String data) {
        return new LanguageMessageEvent(data);
    }
}
