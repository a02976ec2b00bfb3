package com.valneza.steren.bean.page;

import java.util.List;

/**
 * Sleep details: total, deep, light, awake and the goal.
 */
public class SleepItemEntity extends BarItemEntity {

    private int total;
    private int deep;
    private int light;
    private int awake;
    private int target;

    public int getTotal() {
        return total;
    }

    public int getDeep() {
        return deep;
    }

    public int getLight() {
        return light;
    }

    public int getAwake() {
        return awake;
    }

    public int getTarget() {
        return target;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public void setTarget(int target) {
        this.target = target;
    }
}
