/*
 * Selects the screen orientation: horizontal is code 0 and vertical is code 1. The getters return
 * the code and its Chinese label.
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum ShowStyleEnum {

    HORIZONTAL(0, "横屏"),
    VERTICAL(1, "竖屏");

    private int value;
    private String remark;

    ShowStyleEnum(int value, String remark) {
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
