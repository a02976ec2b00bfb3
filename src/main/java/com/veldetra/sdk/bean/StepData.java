package com.veldetra.sdk.bean;

import java.util.Arrays;

/**
 * One day of steps: totals and per-half-hour step counts.
 */
public class StepData {
    private int year;
    private int month;
    private int day;
    private int step;
    private int distance;
    private int calories;
    private int[] details;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int[] getDetails() {
        return details;
    }

    public void setDetails(int[] details) {
        this.details = details;
    }

    @Override
    public String toString() {
        return "StepData{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", step=" + step +
                ", distance=" + distance +
                ", calories=" + calories +
                ", details=" + Arrays.toString(details) +
                '}';
    }
}
