package com.veldetra.sdk.bean.constans;

/**
 * Time format; values match the app's TimeSyEnum (0 is 24-hour, as the device reports it).
 */
public enum TimeSyEnum {
    TIME_SY_24(0), // 24小时制
    TIME_SY_12(1); // 12小时制

    private final int value;

    TimeSyEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
