package com.veldetra.sdk.bean;

/**
 * Hand-washing reminder.
 */
public class HandWashingReminder {
    private boolean open;
    private int status;
    private int hour;
    private int minute;
    private int target;
    private int cycle;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    @Override
    public String toString() {
        return "HandWashingReminder{" +
                "open=" + open +
                ", status=" + status +
                ", hour=" + hour +
                ", minute=" + minute +
                ", target=" + target +
                ", cycle=" + cycle +
                '}';
    }
}
