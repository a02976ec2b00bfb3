package com.veldetra.sdk.bean;

/**
 * Today's totals as the device reports them live.
 */
public class RealData {
    private final int step;
    private final int distance;
    private final int calories;

    public RealData(int step, int distance, int calories) {
        this.step = step;
        this.distance = distance;
        this.calories = calories;
    }

    public int getStep() {
        return step;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }
}
