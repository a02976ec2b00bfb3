package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.constans.MultiParamEnum;

import java.io.ByteArrayOutputStream;

/**
 * Query of one parameter (0x84), e.g. the smart clock list (paramId 5, answered as result 1002).
 */
public class ParamMultiPackage extends BaseMultiPackage {
    private final MultiParamEnum param;

    public ParamMultiPackage(MultiParamEnum param) {
        this.param = param;
    }

    @Override
    public byte[] getData() {
        // [count=1][paramId, 2 bytes LE]
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        writeLE(out, param.getValue(), 2);
        return out.toByteArray();
    }
}
