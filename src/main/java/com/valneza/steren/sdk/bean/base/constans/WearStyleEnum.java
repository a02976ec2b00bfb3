/*
 * Records which wrist the device is worn on: left is code 0 and right is code 1. Each code has a
 * Chinese label available through getRemark().
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum WearStyleEnum {

    HAND_LEFT(0, "左手佩戴"),
    HAND_RIGHT(1, "右手佩戴");

    private int value;
    private String remark;
    
    WearStyleEnum(int value, String remark) {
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
