package com.veldetra.sdk.bean.constans;

/**
 * Call state sent to the device; values match the app's PhoneStateEnum.
 */
public enum PhoneStateEnum {
    FINISHED(0), // 挂断
    ANSWERED(1); // 已接听

    private final int value;

    PhoneStateEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
