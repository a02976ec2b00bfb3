package com.veldetra.sdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One workout: type, start and end (epoch ms), duration, steps, distance, calories, heart rate
 * and the GPS track as segments of points.
 */
public class SportData {
    private int sportType;
    private long startDate;
    private long endDate;
    private int sportTime;
    private int sportStep;
    private float sportDistance;
    private int sportCalories;
    private int sportHR;
    private final List<List<SportGps>> gpsList = new ArrayList<>();

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getSportStep() {
        return sportStep;
    }

    public void setSportStep(int sportStep) {
        this.sportStep = sportStep;
    }

    public float getSportDistance() {
        return sportDistance;
    }

    public void setSportDistance(float sportDistance) {
        this.sportDistance = sportDistance;
    }

    public int getSportCalories() {
        return sportCalories;
    }

    public void setSportCalories(int sportCalories) {
        this.sportCalories = sportCalories;
    }

    public int getSportHR() {
        return sportHR;
    }

    public void setSportHR(int sportHR) {
        this.sportHR = sportHR;
    }

    /**
     * The GPS segments in the order they were added; empty when the workout has no track.
     */
    public List<List<SportGps>> getGpsList() {
        return gpsList;
    }

    public void addGpsList(List<SportGps> segment) {
        gpsList.add(segment);
    }

    @Override
    public String toString() {
        return "SportData{" +
                "sportType=" + sportType +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", sportTime=" + sportTime +
                ", sportStep=" + sportStep +
                ", sportDistance=" + sportDistance +
                ", sportCalories=" + sportCalories +
                ", sportHR=" + sportHR +
                ", gpsList=" + gpsList +
                '}';
    }

    /**
     * One GPS point: its time (startTimeStamp in seconds, timeOffset in ms from its segment's
     * start) and position in degrees.
     */
    public static class SportGps {
        public long startTimeStamp;
        public int timeOffset;
        public double latitude;
        public double longitude;

        @Override
        public String toString() {
            return "SportGps{" +
                    "startTimeStamp=" + startTimeStamp +
                    ", timeOffset=" + timeOffset +
                    ", latitude=" + latitude +
                    ", longitude=" + longitude +
                    '}';
        }
    }
}
