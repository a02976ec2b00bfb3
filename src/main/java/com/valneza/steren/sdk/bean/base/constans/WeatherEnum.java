/*
 * Selects the temperature unit for weather data: Celsius is code 0 and Fahrenheit is code 1. The
 * getters return the code and its Chinese label.
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum WeatherEnum {

    CELSIUS(0, "摄氏度"),
    FAHRENHEIT(1, "华氏度");

    private int value;
    private String remark;
    
    WeatherEnum(int value, String remark) {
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
