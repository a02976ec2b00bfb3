/*
 * Wraps a DrinkWaterRemind setting as a MessageEvent payload. The constructor is private, so
 * instances come only from the static create.
 */
package com.valneza.steren.bean.eventbus;

import com.valneza.steren.sdk.bean.base.DrinkWaterRemind;

public class DrinkWaterMessageEvent  extends MessageEvent<DrinkWaterRemind> {
    private DrinkWaterMessageEvent(DrinkWaterRemind data) {
        super(data);
    }

    public static DrinkWaterMessageEvent create(DrinkWaterRemind data) {
        return new DrinkWaterMessageEvent(data);
    }
}
