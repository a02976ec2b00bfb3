package com.veldetra.sdk.bean.constans;

/**
 * Temperature unit; values match the app's WeatherEnum.
 */
public enum WeatherEnum {
    CELSIUS(0), // 摄氏度
    FAHRENHEIT(1); // 华氏度

    private final int value;

    WeatherEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
