package com.valneza.steren.bean;

/**
 * High/low heart rate reminder.
 */
public class HeartRateRemind {

    private boolean open;
    private int max;
    private int min;

    public HeartRateRemind(boolean open, int max, int min) {
        this.open = open;
        this.max = max;
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public boolean isOpen() {
        return open;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
