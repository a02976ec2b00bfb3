package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.SingleMeasureEnum;

/**
 * Starts or stops a single measurement.
 */
public class SingleMeasure {
    private SingleMeasureEnum type;
    private boolean open;

    public SingleMeasureEnum getType() {
        return type;
    }

    public void setType(SingleMeasureEnum type) {
        this.type = type;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
