package com.valneza.steren.network.bean;

/**
 * A synced all-day heart rate record.
 */
public class HeartRateData extends BaseNetHealthData {

    private int avg;
    private int max;
    private int min;

    public int getAvg() {
        return avg;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
