package com.veldetra.sdk.bean;

/**
 * Low battery reminder: the battery level that triggers it, the vibration strength (count) and
 * the vibration cycle.
 */
public class LowBatteryRemind {
    private boolean open;
    private int battery;
    private int count;
    private int cycle;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    @Override
    public String toString() {
        return "LowBatteryRemind{" +
                "open=" + open +
                ", battery=" + battery +
                ", count=" + count +
                ", cycle=" + cycle +
                '}';
    }
}
