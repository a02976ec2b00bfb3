/*
 * Names four health data categories (steps, heart rate, sleep and exercise) with codes 1 to 4 and
 * Chinese labels. No constant uses code 0.
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum HealthEnum {

    TYPE_STEP(1, "步数"),
    TYPE_HR(2, "心率"),
    TYPE_SLEEP(3, "睡眠"),
    TYPE_EXERCISE(4, "锻炼");

    private int value;
    private String remark;
    
    HealthEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Replaces the code on the shared constant for every caller in the process.
     */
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
