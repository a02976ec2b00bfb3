package com.veldetra.sdk.bean.constans;

/**
 * Wearing hand; values match the app's WearStyleEnum.
 */
public enum WearStyleEnum {
    HAND_LEFT(0), // 左手佩戴
    HAND_RIGHT(1); // 右手佩戴

    private final int value;

    WearStyleEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
