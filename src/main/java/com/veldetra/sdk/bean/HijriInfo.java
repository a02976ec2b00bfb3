package com.veldetra.sdk.bean;

import java.util.List;

/**
 * Prayer clock data sent by OTA: a version, the date and time it starts from and the five prayer
 * times of each day.
 */
public class HijriInfo {
    private int version;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private List<PrayEvent> prayEvents;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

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

    public List<PrayEvent> getPrayEvents() {
        return prayEvents;
    }

    public void setPrayEvents(List<PrayEvent> prayEvents) {
        this.prayEvents = prayEvents;
    }

    /**
     * The five prayer times of one day.
     */
    public static class PrayEvent {
        public PrayTime fajr;
        public PrayTime dhuhr;
        public PrayTime asr;
        public PrayTime maghrib;
        public PrayTime isha;
    }

    /**
     * A time of day.
     */
    public static class PrayTime {
        public int hour;
        public int minute;
    }
}
