/*
 * Selects the clock format. The 12-hour format carries code 1 and the 24-hour format carries code
 * 0, in the reverse of their declaration order.
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum TimeSyEnum {

    /**
     * Declared first, so this constant's ordinal is 0 while its code is 1. Read the code through
     * getValue(), never ordinal().
     */
    TIME_SY_12(1, "12小时制"),
    TIME_SY_24(0, "24小时制");

    private int value;
    private String remark;

    TimeSyEnum(int value, String remark) {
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
