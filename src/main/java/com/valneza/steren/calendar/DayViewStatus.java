/*
 * Mutable per-day state: a Status defaulting to Normal, plus today and chosen flags.
 */
package com.valneza.steren.calendar;

public class DayViewStatus {
    public Status status = Status.Normal;
    public boolean isToday = false;
    public boolean isChoose = false;
}
