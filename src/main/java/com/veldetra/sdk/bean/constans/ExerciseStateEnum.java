package com.veldetra.sdk.bean.constans;

/**
 * State of an exercise session, sent with the exercise mode and reported back by the device.
 */
public enum ExerciseStateEnum {
    STATE_START(0), // 开始
    STATE_PAUSE(1), // 暂停
    STATE_RESUME(2), // 继续
    STATE_EXIT(3); // 结束

    private final int value;

    ExerciseStateEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null if there is none.
     */
    public static ExerciseStateEnum getExerciseStateByValue(int value) {
        for (ExerciseStateEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
