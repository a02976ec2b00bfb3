/*
 * Reports the phone call state: hung up is code 0 and answered is code 1, each with a Chinese
 * label. The setters change the shared constant in place.
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum PhoneStateEnum {

    FINISHED(0, "挂断"), 
    ANSWERED(1, "已接听");

    private int value;
    private String remark;
    
    PhoneStateEnum(int value, String remark) {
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
