/*
 * Holds a health data type enum and an int day, both set through plain setters.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.HealthEnum;

public class HealthData {
    private HealthEnum type; // 健康数据类型
    /**
     * Kept as given with no range check; 0 until set.
     */
    private int day;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public HealthEnum getType() {
        return type;
    }

    public void setType(HealthEnum type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "HealthData{" +
                "type=" + type +
                ", day=" + day +
                '}';
    }
}
