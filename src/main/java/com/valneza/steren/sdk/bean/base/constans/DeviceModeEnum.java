/*
 * Maps the device modes normal, test and reserved to codes 0, 1 and 2, each with a Chinese label.
 * The codes are read through getValue() and getRemark().
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum DeviceModeEnum {

    NORMAL(0, "正常"),
    TEST(1, "测试"),
    RESERVED(2, "订制");

    private int value;
    private String remark;
    
    DeviceModeEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Overwrites the code on the shared constant, so every user of, for example, TEST reads the
     * new number from then on.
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
