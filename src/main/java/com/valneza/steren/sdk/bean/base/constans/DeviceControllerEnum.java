/*
 * Defines the single device control command FACTORY_AND_SHUTDOWN, paired with numeric code 14 and
 * a Chinese label that the getters return.
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum DeviceControllerEnum {

    FACTORY_AND_SHUTDOWN(14, "恢复出厂加关机");

    private int value;
    private String remark;
    
    DeviceControllerEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * The byte argument widens to int. Because every enum constant is one shared instance, the new
     * code is what every later caller of getValue() sees.
     */
    public void setValue(byte value) {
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
