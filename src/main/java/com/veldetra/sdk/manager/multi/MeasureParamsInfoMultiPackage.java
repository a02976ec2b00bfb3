package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.MeasureParamsInfo;

/**
 * Measurement parameters (0x83). MeasureParamsInfo carries no field yet (no caller fills one), so the request holds no parameter: [count=0].
 */
public class MeasureParamsInfoMultiPackage extends BaseMultiPackage {
    private final MeasureParamsInfo paramsInfo;

    public MeasureParamsInfoMultiPackage(MeasureParamsInfo paramsInfo) {
        this.paramsInfo = paramsInfo;
    }

    @Override
    public byte[] getData() {
        return new byte[]{0};
    }
}
