package com.valneza.steren.network.bean;

/**
 * A synced sleep record (minutes).
 */
public class SleepData extends BaseNetHealthData {

    private int total;
    private int deep;
    private int light;
    private int awake;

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
}
