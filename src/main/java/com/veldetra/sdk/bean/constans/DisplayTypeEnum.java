package com.veldetra.sdk.bean.constans;

/**
 * What a custom dial shows above or below the time. Values match
 * FaceLayoutParams.CONTENT_*, which the app passes by value.
 */
public enum DisplayTypeEnum {
    CLOSE(0), // 不显示
    DATE(1), // 日期
    SLEEP(2), // 睡眠
    HR(3), // 心率
    STEP(4); // 步数

    private final int value;

    DisplayTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null if there is none.
     */
    public static DisplayTypeEnum getDisplayTypeByValue(int value) {
        for (DisplayTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
