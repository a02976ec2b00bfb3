/*
 * Chooses the unit system: metric is code 0 and imperial is code 1. The getters expose the code
 * and its Chinese label.
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum MetricEnum {

    METRIC(0, "公制"),
    IMPERIAL(1, "英制");

    private int value;
    private String remark;
    
    MetricEnum(int value, String remark) {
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
