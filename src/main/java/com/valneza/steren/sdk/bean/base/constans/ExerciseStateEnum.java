package com.valneza.steren.sdk.bean.base.constans;

/**
 * States of a workout sent to the watch: start, pause, resume and exit, coded 0 to 3.
 */
public enum ExerciseStateEnum {
    STATE_START(0, "开始"),
    STATE_PAUSE(1, "暂停"),
    STATE_RESUME(2, "继续"),
    STATE_EXIT(3, "结束");

    private int value;
    private String remark;

    ExerciseStateEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public int getValue() {
        return value;
    }
}
