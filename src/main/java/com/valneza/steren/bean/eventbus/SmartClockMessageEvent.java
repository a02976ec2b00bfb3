/*
 * Wraps a whole List of SmartClock entries as one MessageEvent payload. The constructor is
 * private, so instances come only from the static create.
 */
package com.valneza.steren.bean.eventbus;

import com.valneza.steren.sdk.bean.base.SmartClock;

import java.util.List;

public class SmartClockMessageEvent extends MessageEvent<List<SmartClock>> {
    private SmartClockMessageEvent(List<SmartClock> data) {
        super(data);
    }

    public static SmartClockMessageEvent create(List<SmartClock> data) {
        return new SmartClockMessageEvent(data);
    }
}
