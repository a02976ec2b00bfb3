/*
 * Lets a presenter open the calendar and show or hide its icon.
 */
package com.valneza.steren.moudle.home.view;

public interface ICalendarView {

    void showCalendarView();

    void setCalendarIconVisible(boolean isVisible);
}
