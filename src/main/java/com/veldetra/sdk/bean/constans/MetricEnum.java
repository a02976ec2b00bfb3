package com.veldetra.sdk.bean.constans;

/**
 * Unit system; values match the app's MetricEnum.
 */
public enum MetricEnum {
    METRIC(0), // 公制
    IMPERIAL(1); // 英制

    private final int value;

    MetricEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
