package com.veldetra.sdk.bean.constans;

/**
 * Phone system type; values match the app's PhoneTypeEnum.
 */
public enum PhoneTypeEnum {
    PHONE_IOS(0), // 苹果
    PHONE_ANDROID(1); // 安卓

    private final int value;

    PhoneTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
