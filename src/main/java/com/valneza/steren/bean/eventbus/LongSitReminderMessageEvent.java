/*
 * Wraps a LongsitRemind setting as a MessageEvent payload. The constructor is private, so
 * instances come only from the static create.
 */
package com.valneza.steren.bean.eventbus;

import com.valneza.steren.sdk.bean.base.LongsitRemind;

public class LongSitReminderMessageEvent extends MessageEvent<LongsitRemind> {

    private LongSitReminderMessageEvent(LongsitRemind data) {
        super(data);
    }

    public static LongSitReminderMessageEvent create(LongsitRemind data) {
        return new LongSitReminderMessageEvent(data);
    }
}
