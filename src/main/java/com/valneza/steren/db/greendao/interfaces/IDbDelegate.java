/*
 * Turns a period index into a start and end timestamp for a day, week, month or year, formats
 * stamps as dates, and gives the current user id. DEFAULT_IMPL routes every period call to the
 * matching TimeUtil start and end pair, and the user id to the AppLocalData singleton.
 */
package com.valneza.steren.db.greendao.interfaces;

import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.util.TimeUtil;

public interface IDbDelegate {
    /**
     * Each period getter returns a new two-element array: element 0 is the period start and
     * element 1 its end, both computed for the same index.
     */
    long[] getDay(int index);

    long[] getWeek(int index);

    long[] getMonth(int index);

    long[] getYear(int index);

    String getFormatTimeStampStr(long timeStamp);

    Integer getUserId();

    IDbDelegate DEFAULT_IMPL = new IDbDelegate() {
        @Override
        public long[] getDay(int index) {
            long start = TimeUtil.getDayStartTimeStamp(index);
            long end = TimeUtil.getDayEndTimeStamp(index);
            return new long[]{start, end};
        }

        @Override
        public long[] getWeek(int index) {
            long start = TimeUtil.getWeekStartTimeStamp(index);
            long end = TimeUtil.getWeekEndTimeStamp(index);
            return new long[]{start, end};
        }

        @Override
        public long[] getMonth(int index) {
            long start = TimeUtil.getMonthStartTimeStamp(index);
            long end = TimeUtil.getMonthEndTimeStamp(index);
            return new long[]{start, end};
        }

        @Override
        public long[] getYear(int index) {
            long start = TimeUtil.getYearStartTimeStamp(index);
            long end = TimeUtil.getYearEndTimeStamp(index);
            return new long[]{start, end};
        }

        @Override
        public Integer getUserId() {
            return AppLocalData.getInstance().getUserId();
        }

        @Override
        public String getFormatTimeStampStr(long timeStamp) {
            // The pattern gives year, month and day with zero padding and no time of day.
            return TimeUtil.formatTime(timeStamp, "yyyy-MM-dd");
        }
    };
}
