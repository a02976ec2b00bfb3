/*
 * Codes seven measurement kinds from 1 to 7, each with a Chinese label. SingleMeasureEnum codes
 * the same kinds from 0 and in a different order. Blood pressure, for example, is 3 here but 1
 * there, so a code from one enum cannot be read with the other.
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum MeasureDataEnum {
    
    TYPE_HR(1, "心率"),
    TYPE_BO(2, "血氧"),
    TYPE_BP(3, "血压"),
    TYPE_BS(4, "血糖"),
    TYPE_PRESSURE(5, "压力"),
    TYPE_BT(6, "体温"),
    TYPE_ECG(7, "心电");

    private int value;
    private String remark;

    MeasureDataEnum(int value, String remark) {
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
