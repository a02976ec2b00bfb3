package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.MeasureParamsInfo;

/**
 * Measurement parameters (0x83). MeasureParamsInfo holds no field yet (nothing in the
 * tree fills one), so the request carries no parameter: [count=0].
 */
public class MeasureParamsInfoMultiPackage extends BaseMultiPackage {

    public MeasureParamsInfoMultiPackage(MeasureParamsInfo paramsInfo) {
    }

    @Override
    public byte[] getData() {
        return new byte[]{0};
    }
}
