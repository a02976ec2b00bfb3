package com.valneza.steren.bean;

/**
 * Workout data the app sends to the watch.
 */
public class AppSportData {

    private int sportType;
    private int sportTime;
    private int calorie;
    private int distance;

    public int getCalorie() {
        return calorie;
    }

    public int getDistance() {
        return distance;
    }

    public int getSportTime() {
        return sportTime;
    }

    public int getSportType() {
        return sportType;
    }
}
