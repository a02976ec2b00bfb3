package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.MultiMeasureData;

/**
 * Measurement request (0x86). MultiMeasureData holds no field yet (nothing in the
 * tree fills one), so the request carries no parameter: [count=0].
 */
public class MeasureMultiPackage extends BaseMultiPackage {

    public MeasureMultiPackage(MultiMeasureData measureData) {
    }

    @Override
    public byte[] getData() {
        return new byte[]{0};
    }
}
