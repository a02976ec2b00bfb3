package com.veldetra.sdk.bean;

import java.util.Arrays;

/**
 * One day of heart rate: per-slot readings (0 where none) and their max, min and average.
 */
public class HRData {
    private int day;
    private int max;
    private int min;
    private int avg;
    private int[] details;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int[] getDetails() {
        return details;
    }

    public void setDetails(int[] details) {
        this.details = details;
    }

    @Override
    public String toString() {
        return "HRData{" +
                "day=" + day +
                ", max=" + max +
                ", min=" + min +
                ", avg=" + avg +
                ", details=" + Arrays.toString(details) +
                '}';
    }
}
