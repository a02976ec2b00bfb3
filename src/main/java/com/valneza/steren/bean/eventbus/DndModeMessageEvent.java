/*
 * Wraps a DndMode setting as a MessageEvent payload. The constructor is private, so only the
 * static create can build one.
 */
package com.valneza.steren.bean.eventbus;

import com.valneza.steren.sdk.bean.base.DndMode;

public class DndModeMessageEvent extends MessageEvent<DndMode> {

    private DndModeMessageEvent(DndMode data) {
        super(data);
    }

    public static DndModeMessageEvent create(DndMode data) {
        return new DndModeMessageEvent(data);
    }
}
