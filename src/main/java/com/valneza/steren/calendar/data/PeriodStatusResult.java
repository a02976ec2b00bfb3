/*
 * Mutable holder pairing a calendar Status with a day difference, filled either through the
 * two-argument constructor or through the setters.
 */
package com.valneza.steren.calendar.data;

import com.valneza.steren.calendar.Status;

public class PeriodStatusResult {


    private Status status;
    private int diffDays;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getDiffDays() {
        return diffDays;
    }

    public void setDiffDays(int diffDays) {
        this.diffDays = diffDays;
    }

    /**
     * Leaves status null and diffDays 0 until the setters are called.
     */
    public PeriodStatusResult() {
    }

    public PeriodStatusResult(Status status, int diffDays) {
        this.status = status;
        this.diffDays = diffDays;
    }

    @Override
    public String toString() {
        return "PeriodStatusResult{" +
                "status=" + status +
                ", diffDays=" + diffDays +
                '}';
    }
}
