/*
 * Codes seven single-measurement kinds from 0 to 6, each with a Chinese label. These are the same
 * kinds as in MeasureDataEnum, but numbered differently. Heart rate, for example, is 0 here and 1
 * there, and ECG is 3 here and 7 there.
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum SingleMeasureEnum {
    
    TYPE_HR(0, "心率"),
    TYPE_BLOOD_PRESSURE(1, "血压"),
    TYPE_OXYGEN(2, "血氧饱和度"),
    TYPE_ECG(3, "心电"),
    TYPE_PRESSURE(4, "压力"),
    TYPE_BLOOD_SUGAR(5, "血糖"),
    TYPE_BODY_TEMPERATURE(6, "体温");

    private int value;
    private String remark;
    
    SingleMeasureEnum(int value, String remark) {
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
