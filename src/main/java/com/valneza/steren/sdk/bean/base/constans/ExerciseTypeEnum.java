/*
 * Numbers 25 exercise types with codes 0 to 24, one per constant, each with a Chinese label.
 * getExerciseTypeByValue resolves a received code back to its constant by a linear scan. Code 10
 * is held by TYPE_NONE, whose label marks it as reserved, so it still resolves to a constant and
 * does not produce null.
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum ExerciseTypeEnum {

    TYPE_RUN(0, "跑步"),
    TYPE_WALK_FAST(1, "健走"),
    TYPE_CYCLING(2, "骑行"),
    TYPE_BASKETBALL(3, "篮球"),
    TYPE_FOOTBALL(4, "足球"),
    TYPE_BADMINTON(5, "羽毛球"),
    TYPE_JUMP_ROPE(6, "跳绳"),
    TYPE_SWIMMING(7, "游泳"),
    TYPE_INDOOR_RUNNING(8, "室内跑"),
    TYPE_VOLLEYBALL(9, "排球"),
    /**
     * This entry keeps code 10 occupied so that the types after it keep their codes 11 to 24.
     */
    TYPE_NONE(10, "预留"),
    TYPE_SPINNING(11, "动感单车"),
    TYPE_SIT_UPS(12, "仰卧起坐"),
    TYPE_MOUNTAINEERING(13, "登山"),
    TYPE_YOGA(14, "瑜伽"),
    TYPE_DANCE(15, "舞蹈"),
    TYPE_JUMPING(16, "开合跳"),
    TYPE_GYMNASTICS(17, "体操"),
    TYPE_ROWING(18, "划船"),
    TYPE_TENNIS(19, "网球"),
    TYPE_HOCKEY(20, "曲棍球"),
    TYPE_BASEBALL(21, "棒球"),
    TYPE_TABLE_TENNIS(22, "乒乓球"),
    TYPE_CRICKET(23, "板球"),
    TYPE_RUGBY(24, "橄榄球");
    
    
    private int value;
    private String remark;
    
    ExerciseTypeEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Walks values() and returns the first constant whose getValue() matches. For example, 14
     * gives TYPE_YOGA and 25 gives null. If setValue has given two constants the same code, the
     * one declared earlier wins.
     */
    public static ExerciseTypeEnum getExerciseTypeByValue(int value){
        for(ExerciseTypeEnum ete: values()){
            if(ete.getValue() == value){
                return ete;
            }
        }
        return null;
    }
}
