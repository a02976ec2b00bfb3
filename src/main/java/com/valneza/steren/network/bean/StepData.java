package com.valneza.steren.network.bean;

/**
 * A synced step record.
 */
public class StepData extends BaseNetHealthData {

    private int steps;
    private int calories;
    private float distance;

    public int getSteps() {
        return steps;
    }

    public int getCalories() {
        return calories;
    }

    public float getDistance() {
        return distance;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
