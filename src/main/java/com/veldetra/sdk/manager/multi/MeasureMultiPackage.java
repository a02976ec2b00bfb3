package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.MultiMeasureData;

/**
 * Measurement request (0x86). MultiMeasureData carries no field yet (no caller fills one), so the request holds no parameter: [count=0].
 */
public class MeasureMultiPackage extends BaseMultiPackage {
    private final MultiMeasureData measureData;

    public MeasureMultiPackage(MultiMeasureData measureData) {
        this.measureData = measureData;
    }

    @Override
    public byte[] getData() {
        return new byte[]{0};
    }
}
