package com.veldetra.sdk.bean.constans;

/**
 * Exercise types. The value is the type's bit in the function list and its code on the wire;
 * values match the app's ExerciseTypeEnum, which converts by value.
 */
public enum ExerciseTypeEnum {
    TYPE_RUN(0), // 跑步
    TYPE_WALK_FAST(1), // 健走
    TYPE_CYCLING(2), // 骑行
    TYPE_BASKETBALL(3), // 篮球
    TYPE_FOOTBALL(4), // 足球
    TYPE_BADMINTON(5), // 羽毛球
    TYPE_JUMP_ROPE(6), // 跳绳
    TYPE_SWIMMING(7), // 游泳
    TYPE_INDOOR_RUNNING(8), // 室内跑
    TYPE_VOLLEYBALL(9), // 排球
    TYPE_NONE(10), // 预留
    TYPE_SPINNING(11), // 动感单车
    TYPE_SIT_UPS(12), // 仰卧起坐
    TYPE_MOUNTAINEERING(13), // 登山
    TYPE_YOGA(14), // 瑜伽
    TYPE_DANCE(15), // 舞蹈
    TYPE_JUMPING(16), // 开合跳
    TYPE_GYMNASTICS(17), // 体操
    TYPE_ROWING(18), // 划船
    TYPE_TENNIS(19), // 网球
    TYPE_HOCKEY(20), // 曲棍球
    TYPE_BASEBALL(21), // 棒球
    TYPE_TABLE_TENNIS(22), // 乒乓球
    TYPE_CRICKET(23), // 板球
    TYPE_RUGBY(24); // 橄榄球

    private final int value;

    ExerciseTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null if there is none.
     */
    public static ExerciseTypeEnum getExerciseTypeByValue(int value) {
        for (ExerciseTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
