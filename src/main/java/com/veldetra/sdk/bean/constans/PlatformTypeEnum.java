package com.veldetra.sdk.bean.constans;

/**
 * Chip platform reported in the function list (TLV 44). Only JieLi is told apart by the app.
 */
public enum PlatformTypeEnum {
    JIELI(1); // 杰理

    private final int value;

    PlatformTypeEnum(int value) {
        this.value = value;
    }

    /**
     * The constant with this value, or null if there is none.
     */
    public static PlatformTypeEnum getExerciseTypeByValue(int value) {
        for (PlatformTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
