package com.veldetra.sdk.bean;

import java.util.Arrays;

/**
 * An alarm: its index on the device, time, switch and the seven repeat days. On the wire the
 * switch is bit 0 of the repeat byte and repeats[0..6] are bits 7..1.
 */
public class SmartClock {
    private int id;
    private int hour;
    private int minute;
    private boolean open;
    private boolean[] repeats;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean[] getRepeats() {
        return repeats;
    }

    public void setRepeats(boolean[] repeats) {
        this.repeats = repeats;
    }

    @Override
    public String toString() {
        return "SmartClock{" +
                "id=" + id +
                ", hour=" + hour +
                ", minute=" + minute +
                ", open=" + open +
                ", repeats=" + Arrays.toString(repeats) +
                '}';
    }
}
