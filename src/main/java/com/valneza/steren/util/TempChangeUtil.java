/*
 * Converts body temperatures between Celsius and Fahrenheit with F = 32 + 1.8 × C. It rounds half
 * up to one decimal or to a whole degree, and wraps results in localized format strings. The
 * reverse conversion truncates toward zero instead of rounding.
 */
package com.valneza.steren.util;

import android.content.res.Resources;

import com.valneza.steren.R;

import java.math.BigDecimal;

public class TempChangeUtil {

    // 默认的偏移量常量，摄氏度和华氏度的对应关系为：0摄氏度对应 32华氏度
    public static final double DEFAULT_UNIT_OFFSET = 32.0;

    // 华氏度和摄氏度的单位百分比
    public static final double UNIT_PERCENT = 1.8;

    /**
     * 将摄氏温度转化为华氏度温度
     * @param temp 要转化的摄氏温度
     * @return 转化后的温度
     */
    public static float temp2Fahrenheit(float temp) {
        // 36.5 °C gives 32 + 65.7 = 97.7.
        double value = DEFAULT_UNIT_OFFSET + temp * UNIT_PERCENT;
        // BigDecimal(double) keeps the exact binary value, so a result that prints as a tie may
        // sit just below it and round down.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(1,BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    /**
     * 将摄氏温度转化为华氏度温度,但是采用整型处理
     * @param temp 要转化的摄氏温度
     * @return 转化后的华氏度温度的int值
     */
    public static int temp2FahrenheitInt(float temp) {
        double value = DEFAULT_UNIT_OFFSET + temp * UNIT_PERCENT;
        BigDecimal bd = new BigDecimal(value);
        // Rounds to a whole degree: 36.5 °C gives 97.7, which becomes 98.
        bd = bd.setScale(0,BigDecimal.ROUND_HALF_UP);
        return bd.intValue();
    }

    public static String temp2Fahrenheit(float temp, Resources resources) {
        float v = temp2Fahrenheit(temp);
        return resources.getString(R.string.str_body_temperature_format_fahrenheit, String.valueOf(v));
    }

    public static String fahrenheit2Temp(int fahrenheit, Resources resources) {
        int i = fahrenheit2Temp((double) fahrenheit);
        return resources.getString(R.string.public_body_temperature_format, String.valueOf(i));
    }

    /**
     * 将华氏度温度转化为摄氏度温度
     * @param fahrenheit 要转化的华氏度温度
     * @return 转化后的温度
     */
    public static int fahrenheit2Temp(double fahrenheit) {
        // The cast truncates toward zero: 98 °F gives 66 / 1.8 = 36.67, which becomes 36, and 0 °F
        // gives -17.78, which becomes -17.
        return (int) ((fahrenheit - DEFAULT_UNIT_OFFSET) / UNIT_PERCENT);
    }

}
