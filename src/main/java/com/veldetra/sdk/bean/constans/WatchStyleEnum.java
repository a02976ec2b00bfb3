package com.veldetra.sdk.bean.constans;

/**
 * Dial shape reported in the function list (0 square, as the RD path maps its shape 0).
 */
public enum WatchStyleEnum {
    SQUARE(0), // 方形
    CIRCLE(1); // 圆形

    private final int value;

    WatchStyleEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
