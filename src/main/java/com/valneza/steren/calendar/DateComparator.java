/*
 * Orders CalendarDate values by their Date time. The comparator returns 0 only when year, month
 * and day are all equal, and otherwise returns exactly -1 or 1. Because no other value is
 * possible, isLater can test for 1 and isToday means the two dates have equal fields.
 */
package com.valneza.steren.calendar;

import java.util.Comparator;
import java.util.Date;

public class DateComparator {

    private static final Comparator<CalendarDate> COMPARATOR = new Comparator<CalendarDate>() {
        @Override
        public int compare(CalendarDate o1, CalendarDate o2) {
            if (o1.equals(o2)) {
                return 0;
            }
            Date d1 = o1.getDate();
            Date d2 = o2.getDate();
            return d1.getTime() < d2.getTime() ? -1 : 1;
        }
    };

    public static int compare(CalendarDate o1, CalendarDate o2) {
        return COMPARATOR.compare(o1, o2);
    }

    public static boolean isToday(CalendarDate param, CalendarDate other) {
        return COMPARATOR.compare(param, other) == 0;
    }

    public static boolean isLater(CalendarDate param, CalendarDate other) {
        return COMPARATOR.compare(param, other) == 1;
    }

    public static boolean isBefore(CalendarDate param, CalendarDate other) {
        return COMPARATOR.compare(param, other) < 0;
    }
}
