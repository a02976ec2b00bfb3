package com.valneza.steren.bean;

import java.util.List;

/**
 * A night of sleep and its segments.
 */
public class SleepBean {

    private long timeStamp;
    private int startTime;
    private int endTime;
    private int totalTime;
    private int deepTime;
    private int lightTime;
    private int awakeTime;
    private List<SleepItem> sleepItems;

    public int getAwakeTime() {
        return awakeTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public List<SleepItem> getSleepItems() {
        return sleepItems;
    }

    public int getStartTime() {
        return startTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public void setSleepItems(List<SleepItem> sleepItems) {
        this.sleepItems = sleepItems;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * One sleep segment: its length in minutes and its state, as stored in the details ("time-state").
     */
    public static class SleepItem {
        private int total;
        private int status;

        public SleepItem(int total, int status) {
            this.total = total;
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public int getTotal() {
            return total;
        }
    }
}
