/*
 * Wraps a List of SportTypeItem as a MessageEvent payload, so a whole set of sport types travels
 * in one event. It is built by the public constructor or create.
 */
package com.valneza.steren.bean.eventbus;

import com.valneza.steren.bean.sport.SportTypeItem;

import java.util.List;

/**
 * 运动
 */
public class SportItemMessageEvent extends MessageEvent<List<SportTypeItem>> {
    public SportItemMessageEvent(List<SportTypeItem> data) {
        super(data);
    }

    public static SportItemMessageEvent create(List<SportTypeItem> data) {
        return new SportItemMessageEvent(data);
    }
}
