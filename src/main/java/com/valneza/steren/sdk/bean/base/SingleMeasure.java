package com.valneza.steren.sdk.bean.base;

import com.valneza.steren.sdk.bean.base.constans.SingleMeasureEnum;

/**
 * A single-measurement switch: the kind and whether it is on.
 */
public class SingleMeasure {

    private SingleMeasureEnum type;
    private boolean open;

    public SingleMeasure(SingleMeasureEnum type, boolean open) {
        this.type = type;
        this.open = open;
    }

    public SingleMeasureEnum getType() {
        return type;
    }

    public boolean isOpen() {
        return open;
    }
}
