/*
 * Compares CalendarDate values by their day difference, mapped through the subclass's parseDiff;
 * isAvailable is true when the mapped value is zero, and a null on either side yields -1.
 */
package com.valneza.steren.calendar;

import java.util.Calendar;
import java.util.Comparator;

public abstract class StatusComparator implements Comparator<CalendarDate> {
  public boolean isAvailable(CalendarDate targetData, CalendarDate data) {
    return compare(targetData, data) == 0;
  }

  public abstract int parseDiff(int diff);

  @Override
  public int compare(CalendarDate o1, CalendarDate o2) {
    if (o1 == null || o2 == null) {
      return -1;
    }
    Calendar c1 = Calendar.getInstance();
    c1.set(o1.year, o1.month, o1.day);
    Calendar c2 = Calendar.getInstance();
    c2.set(o2.year, o2.month, o2.day);
    return parseDiff(CalendarDateUtils.daysBetween(c1, c2));
  }
}
