package com.valneza.steren.bean.page;

import java.util.List;

/**
 * Step details: total, average, goal, calories and distance.
 */
public class StepItemEntity extends BarItemEntity {

    private int total;
    private int avg;
    private int target;
    private int calorie;
    private float distance;
    private float distanceMi;

    public int getTotal() {
        return total;
    }

    public int getAvg() {
        return avg;
    }

    public int getTarget() {
        return target;
    }

    public int getCalorie() {
        return calorie;
    }

    public float getDistance() {
        return distance;
    }

    public float getDistanceMi() {
        return distanceMi;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDistanceMi(float distanceMi) {
        this.distanceMi = distanceMi;
    }
}
