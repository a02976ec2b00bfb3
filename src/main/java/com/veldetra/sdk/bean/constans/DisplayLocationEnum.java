package com.veldetra.sdk.bean.constans;

/**
 * Where the time sits on a custom dial. Values match the app's DisplayLocationEnum
 * (and FaceLayoutParams.POSITION_*), which converts by value.
 */
public enum DisplayLocationEnum {
    LEFT_TOP(0), // 左上
    LEFT_CENTER(1), // 左中
    LEFT_BOTTOM(2), // 左下
    RIGHT_TOP(3), // 右上
    RIGHT_CENTER(4), // 右中
    RIGHT_BOTTOM(5), // 右下
    MIDDLE_TOP(6), // 中上
    MIDDLE_CENTER(7), // 居中
    MIDDLE_BOTTOM(8); // 中下

    private final int value;

    DisplayLocationEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null if there is none.
     */
    public static DisplayLocationEnum getDisplayLocationByValue(int value) {
        for (DisplayLocationEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
