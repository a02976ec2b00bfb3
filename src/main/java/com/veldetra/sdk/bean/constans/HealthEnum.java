package com.veldetra.sdk.bean.constans;

/**
 * Health data kinds, sent as the sync tag. Same codes as the multi-pack parsers' data types
 * and the app's HealthEnum.
 */
public enum HealthEnum {
    TYPE_STEP(1), // 步数
    TYPE_HR(2), // 心率
    TYPE_SLEEP(3), // 睡眠
    TYPE_EXERCISE(4); // 锻炼

    private final int value;

    HealthEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
