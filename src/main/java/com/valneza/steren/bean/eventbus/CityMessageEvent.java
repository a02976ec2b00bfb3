/*
 * Wraps a City as a MessageEvent payload. The constructor is private, so the static create is the
 * only way to build one.
 */
package com.valneza.steren.bean.eventbus;

import com.valneza.steren.network.bean.City;

public class CityMessageEvent extends MessageEvent<City> {

    private CityMessageEvent(City data) {
        super(data);
    }

    public static CityMessageEvent create(City data) {
        return new CityMessageEvent(data);
    }
}
