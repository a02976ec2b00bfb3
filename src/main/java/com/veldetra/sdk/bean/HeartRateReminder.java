package com.veldetra.sdk.bean;

/**
 * Heart rate warning: alert above max or below min.
 */
public class HeartRateReminder {
    private boolean open;
    private int max;
    private int min;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    @Override
    public String toString() {
        return "HeartRateReminder{" +
                "open=" + open +
                ", max=" + max +
                ", min=" + min +
                '}';
    }
}
