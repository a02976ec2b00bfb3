package com.valneza.steren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The period windows the charts and the database queries are cut by, and the day counts of the
 * sync.
 */
public class TimeUtilTest {

    private TimeZone mDefault;

    @Before
    public void setUp() {
        mDefault = TimeZone.getDefault();
        // A zone with summer time, so a day is not always 86400 s.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mDefault);
    }

    private static Calendar at(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        return calendar;
    }

    private static void assertMidnight(long seconds) {
        Calendar c = at(seconds);
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND));
    }

    @Test
    public void periodsStartOnTheirBoundariesAndFollowEachOther() {
        long now = TimeUtil.getNowTimeStamp();
        assertTrue(TimeUtil.getDayStartTimeStamp(0) <= now && now <= TimeUtil.getDayEndTimeStamp(0));
        assertTrue(TimeUtil.getWeekStartTimeStamp(0) <= now && now <= TimeUtil.getWeekEndTimeStamp(0));
        assertTrue(TimeUtil.getMonthStartTimeStamp(0) <= now && now <= TimeUtil.getMonthEndTimeStamp(0));
        for (int index : new int[]{0, 1, 7, 30}) {
            long day = TimeUtil.getDayStartTimeStamp(index);
            assertMidnight(day);
            assertEquals(TimeUtil.getDayStartTimeStamp(index - 1), TimeUtil.getDayEndTimeStamp(index) + 1);
            Calendar hour = at(TimeUtil.getTimeStamp(index, 5));
            assertEquals(5, hour.get(Calendar.HOUR_OF_DAY));
            assertEquals(at(day).get(Calendar.DAY_OF_YEAR), hour.get(Calendar.DAY_OF_YEAR));

            // Weeks run Sunday to Saturday; day 7 of a week is the next week's Sunday.
            long week = TimeUtil.getWeekStartTimeStamp(index);
            assertMidnight(week);
            assertEquals(Calendar.SUNDAY, at(week).get(Calendar.DAY_OF_WEEK));
            assertEquals(TimeUtil.getWeekStartTimeStamp(index - 1), TimeUtil.getWeekEndTimeStamp(index) + 1);
            assertEquals(TimeUtil.getWeekStartTimeStamp(index - 1), TimeUtil.getWeekStartTimeStamp(index, 7));
            assertEquals(Calendar.WEDNESDAY, TimeUtil.getDayOfWeekByTimeStamp(TimeUtil.getWeekStartTimeStamp(index, 3)));

            // A month has getDayOfMonth day buckets; the one after them opens the next month.
            long month = TimeUtil.getMonthStartTimeStamp(index);
            assertMidnight(month);
            assertEquals(1, at(month).get(Calendar.DAY_OF_MONTH));
            assertEquals(TimeUtil.getMonthStartTimeStamp(index - 1), TimeUtil.getMonthEndTimeStamp(index) + 1);
            int days = TimeUtil.getDayOfMonth(index);
            assertEquals(TimeUtil.getMonthStartTimeStamp(index - 1), TimeUtil.getMonthStartTimeStamp(index, days));
            assertEquals(days, TimeUtil.getDayOfMonthByTimeStamp(TimeUtil.getMonthEndTimeStamp(index)));
            assertEquals(month, TimeUtil.getMonthTimeStamp(month + 10 * 86400L, true));
            assertEquals(TimeUtil.getMonthEndTimeStamp(index), TimeUtil.getMonthTimeStamp(month + 10 * 86400L, false));

            // Twelve month buckets make a year.
            long year = TimeUtil.getYearStartTimeStamp(index);
            assertEquals(Calendar.JANUARY, at(year).get(Calendar.MONTH));
            assertEquals(TimeUtil.getYearStartTimeStamp(index - 1), TimeUtil.getYearStartTimeStamp(index, 12));
            assertEquals(TimeUtil.getYearStartTimeStamp(index - 1), TimeUtil.getYearEndTimeStamp(index) + 1);
            assertEquals(4, TimeUtil.getMonthOfYearByTimeStamp(TimeUtil.getYearStartTimeStamp(index, 3)));
        }
        // A negative index is the period after the current one.
        assertEquals(TimeUtil.getDayEndTimeStamp(0) + 1, TimeUtil.getDayStartTimeStamp(-1));
    }

    @Test
    public void daysAreCountedByCalendarDayAndMonthsByTheirLength() {
        Calendar late = Calendar.getInstance();
        late.set(2024, Calendar.MARCH, 30, 23, 59, 0);
        Calendar early = Calendar.getInstance();
        // The night of the spring change to summer time: the day has 23 hours.
        early.set(2024, Calendar.MARCH, 31, 0, 1, 0);
        Calendar evening = Calendar.getInstance();
        evening.set(2024, Calendar.MARCH, 31, 23, 30, 0);
        assertEquals(1, TimeUtil.getDiffDays(late.getTime(), early.getTime()));
        assertEquals(0, TimeUtil.getDiffDays(early.getTime(), evening.getTime()));
        assertEquals(1, TimeUtil.getDiffDays(late.getTime(), evening.getTime()));
        // The wrong order gives a negative count.
        assertEquals(-1, TimeUtil.getDiffDays(evening.getTime(), late.getTime()));

        Calendar threeDaysAgo = Calendar.getInstance();
        threeDaysAgo.add(Calendar.DAY_OF_MONTH, -3);
        long stamp = TimeUtil.getDayTimeStamp(threeDaysAgo.get(Calendar.YEAR), threeDaysAgo.get(Calendar.MONTH) + 1,
                threeDaysAgo.get(Calendar.DAY_OF_MONTH));
        assertEquals(3, TimeUtil.getDiffCurrentDays(stamp * 1000L));
        assertEquals(TimeUtil.getTimeStamp(3), stamp);

        assertEquals(29, TimeUtil.getMaximum(2024, 2));
        assertEquals(28, TimeUtil.getMaximum(2023, 2));
        assertEquals(31, TimeUtil.getMaximum(2023, 12));
        assertEquals("2024-03-31 00:01", TimeUtil.formatTime(early.getTimeInMillis() / 1000, "yyyy-MM-dd HH:mm"));
    }
}
