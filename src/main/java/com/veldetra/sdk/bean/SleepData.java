package com.veldetra.sdk.bean;

import java.util.Arrays;
import java.util.List;

/**
 * One night of sleep: minutes of deep, light and awake sleep, start and end as minutes of the
 * day, the per-minute states (0 awake, 1 light, 2 deep) and the same states as runs (items).
 */
public class SleepData {
    private int day;
    private int deep;
    private int light;
    private int awake;
    private int startTime;
    private int endTime;
    private int[] details;
    private List<Item> items;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDeep() {
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getAwake() {
        return awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setDetails(int[] details) {
        this.details = details;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "SleepData{" +
                "day=" + day +
                ", deep=" + deep +
                ", light=" + light +
                ", awake=" + awake +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", details=" + Arrays.toString(details) +
                ", items=" + items +
                '}';
    }

    /**
     * A run of minutes in one sleep state.
     */
    public static class Item {
        private int state;
        private int time;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "state=" + state +
                    ", time=" + time +
                    '}';
        }
    }
}
