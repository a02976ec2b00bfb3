/*
 * Queries that classify a CalendarDate against a list of MenstruationRecord entries, answering yes
 * or no for menstruation, predicted, ovulation and fertile days. The interface keeps no state, so
 * each call receives the record list it works on.
 */
package com.valneza.steren.calendar.imp;

import com.valneza.steren.calendar.CalendarDate;
import com.valneza.steren.calendar.MenstruationRecord;

import java.util.List;

public interface PhysiologicalCompare {
    boolean isNewMenstruation(CalendarDate calendarDate, List<MenstruationRecord> recodes);

    boolean isMenstruationDay(CalendarDate calendarDate, List<MenstruationRecord> recodes);

    boolean isMenstruationDayAndPredict(CalendarDate calendarDate, List<MenstruationRecord> recodes);

    boolean isPredictPeriodDay(CalendarDate calendarDate, List<MenstruationRecord> recodes);

    boolean isOvulationDay(CalendarDate calendarDate, List<MenstruationRecord> recodes);

    boolean isFertilePeriodDay(CalendarDate calendarDate, List<MenstruationRecord> recodes);

    /**
     * Picks one record from the list for the given day.
     */
    MenstruationRecord findMinDiffValue(CalendarDate day, List<MenstruationRecord> recodes);

    void reSortData(List<MenstruationRecord> recodes);

}
