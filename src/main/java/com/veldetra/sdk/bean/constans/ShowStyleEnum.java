package com.veldetra.sdk.bean.constans;

/**
 * Screen orientation; values match the app's ShowStyleEnum.
 */
public enum ShowStyleEnum {
    HORIZONTAL(0), // 横屏
    VERTICAL(1); // 竖屏

    private final int value;

    ShowStyleEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
