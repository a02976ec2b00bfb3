package com.veldetra.sdk.bean;

/**
 * Sedentary (long sit) reminder: the reminder interval, the daily window it works in and a break
 * (do-not-disturb) window inside it.
 */
public class SedentaryReminder {
    private boolean open;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int time;
    private int startDndHour;
    private int startDndMinute;
    private int endDndHour;
    private int endDndMinute;

    public SedentaryReminder() {
    }

    public SedentaryReminder(boolean open, int startHour, int startMinute, int endHour, int endMinute, int time,
                             int startDndHour, int startDndMinute, int endDndHour, int endDndMinute) {
        this.open = open;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.time = time;
        this.startDndHour = startDndHour;
        this.startDndMinute = startDndMinute;
        this.endDndHour = endDndHour;
        this.endDndMinute = endDndMinute;
    }

    /**
     * How many windows go to the device: 2, the daily window and the break window, which the
     * device reads back only when both are present.
     */
    public int getNum() {
        return 2;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    /**
     * The sitting time before a reminder.
     */
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getStartDndHour() {
        return startDndHour;
    }

    public void setStartDndHour(int startDndHour) {
        this.startDndHour = startDndHour;
    }

    public int getStartDndMinute() {
        return startDndMinute;
    }

    public void setStartDndMinute(int startDndMinute) {
        this.startDndMinute = startDndMinute;
    }

    public int getEndDndHour() {
        return endDndHour;
    }

    public void setEndDndHour(int endDndHour) {
        this.endDndHour = endDndHour;
    }

    public int getEndDndMinute() {
        return endDndMinute;
    }

    public void setEndDndMinute(int endDndMinute) {
        this.endDndMinute = endDndMinute;
    }

    @Override
    public String toString() {
        return "SedentaryReminder{" +
                "open=" + open +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", time=" + time +
                ", startDndHour=" + startDndHour +
                ", startDndMinute=" + startDndMinute +
                ", endDndHour=" + endDndHour +
                ", endDndMinute=" + endDndMinute +
                '}';
    }
}
