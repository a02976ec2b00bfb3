package com.veldetra.sdk.bean.constans;

/**
 * Single measurement kinds; values match the app's SingleMeasureEnum.
 */
public enum SingleMeasureEnum {
    TYPE_HR(0), // 心率
    TYPE_BLOOD_PRESSURE(1), // 血压
    TYPE_OXYGEN(2), // 血氧饱和度
    TYPE_ECG(3), // 心电
    TYPE_PRESSURE(4), // 压力
    TYPE_BLOOD_SUGAR(5), // 血糖
    TYPE_BODY_TEMPERATURE(6); // 体温

    private final int value;

    SingleMeasureEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null if there is none.
     */
    public static SingleMeasureEnum getExerciseStateByValue(int value) {
        for (SingleMeasureEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
