/*
 * Codes the same four categories as HealthEnum, with the same numbers 1 to 4. Only the name and
 * label of the fourth entry differ: here it covers exercise data.
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum MultiHealthEnum {

    TYPE_STEP(1, "步数"),
    TYPE_HR(2, "心率"),
    TYPE_SLEEP(3, "睡眠"),
    TYPE_EXERCISE_DATA(4, "锻炼数据");

    private int value;
    private String remark;
    
    MultiHealthEnum(int value, String remark) {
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
}
