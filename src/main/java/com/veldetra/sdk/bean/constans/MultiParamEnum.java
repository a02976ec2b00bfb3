package com.veldetra.sdk.bean.constans;

/**
 * A single parameter queried through the new multi-pack protocol; the value is its parameter id,
 * the same id as in {@link MultiQueryEnum}.
 */
public enum MultiParamEnum {

    /**
     * 闹钟列表
     */
    SMART_CLOCK((byte) 5);

    private final byte value;

    MultiParamEnum(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
