/*
 * Distinguishes all-day measurement (code 1) from single on-demand measurement (code 2), each with
 * a Chinese label. Code 0 is unused.
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum MeasureDataTypeEnum {
    
    TYPE_ALL_DAY(1, "全天测量"),
    TYPE_SINGLE(2, "点击测量");

    private int value;
    private String remark;

    MeasureDataTypeEnum(int value, String remark) {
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
