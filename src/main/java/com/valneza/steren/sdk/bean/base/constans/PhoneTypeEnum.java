/*
 * Identifies the phone platform: iOS is code 0 and Android is code 1, each with a Chinese label.
 * The codes are read through getValue().
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum PhoneTypeEnum {

    PHONE_IOS(0, "苹果"),
    PHONE_ANDROID(1, "安卓");

    private int value;
    private String remark;
    
    PhoneTypeEnum(int value, String remark) {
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
