package com.veldetra.sdk.bean;

/**
 * A live report of the device during a workout: the workout time, a second 4-byte value the app
 * does not read, and the heart rate.
 */
public class SportInteraction {
    private final int time;
    private final int value;
    private final int hr;

    public SportInteraction(int time, int value, int hr) {
        this.time = time;
        this.value = value;
        this.hr = hr;
    }

    public int getTime() {
        return time;
    }

    public int getHr() {
        return hr;
    }

    @Override
    public String toString() {
        return "SportInteraction{" +
                "time=" + time +
                ", value=" + value +
                ", hr=" + hr +
                '}';
    }
}
