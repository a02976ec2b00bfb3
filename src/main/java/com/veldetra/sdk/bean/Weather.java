package com.veldetra.sdk.bean;

/**
 * One day of weather for the device.
 */
public class Weather {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int future;
    private int code;
    private int temperature;
    private int quality;
    private int low;
    private int max;
    private int tmrLow;
    private int tmrMax;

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

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getFuture() {
        return future;
    }

    public void setFuture(int future) {
        this.future = future;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getTmrLow() {
        return tmrLow;
    }

    public void setTmrLow(int tmrLow) {
        this.tmrLow = tmrLow;
    }

    public int getTmrMax() {
        return tmrMax;
    }

    public void setTmrMax(int tmrMax) {
        this.tmrMax = tmrMax;
    }
}
