package com.veldetra.sdk.bean;

/**
 * Which exercise records to sync and how many.
 */
public class ExerciseData {
    private int type;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
