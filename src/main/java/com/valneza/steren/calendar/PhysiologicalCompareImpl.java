/*
 * Classifies a calendar date against a list of recorded periods as a recorded period day, a
 * projected period day, an ovulation day or a fertile day, and normalises that list. reSortData
 * sorts the list, merges close records, sets the previous/next links and derives each record's
 * fertile and predicted periods. The availability check reads those links, and isPredictPeriodDay
 * treats the last element as the latest record, so the list is expected to have passed through
 * reSortData first. The fertile and ovulation checks sort the caller's list in place and drop
 * targets three or more months from today. Each candidate record must then pass the availability
 * check before day offsets are compared against the adapter's cycle length.
 */
package com.valneza.steren.calendar;

import com.valneza.steren.calendar.data.Node;
import com.valneza.steren.calendar.imp.PhysiologicalCompare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhysiologicalCompareImpl implements PhysiologicalCompare {
  /**
   * MIN and MAX bound the fertile window as a day offset from a cycle start, and
   * OVULATION_DIFF_DAY is the one offset inside it that counts as ovulation rather than fertile.
   * The availability check reuses MIN and MAX as the allowed distance to the next record, and
   * OVULATION_DIFF_DAY as the minimum spacing between record starts.
   */
  public static final int MAX_OVULATION_DIFF_DAY   = 19;
  public static final int OVULATION_DIFF_DAY       = 14;
  public static final int MIN_OVULATION_DIFF_DAY   = 10;
  /**
   * Gap threshold in days: reSortData merges neighbours whose measured gap is at most this, and
   * isNewMenstruation treats a date this close to the nearest record as part of it.
   */
  public static final int MENSTRUATION_SPILT_DAYS  = 5;

  /**
   * Orders by the start day difference and breaks ties with the end difference, returning the raw
   * daysBetween value, so the direction follows that method's sign. Both nodes need start and end
   * set, since each is converted with toCalendar.
   */
  public static final Comparator<MenstruationRecord> SORT_LOW_TO_HIGH = new Comparator<MenstruationRecord>() {
    @Override
    public int compare(MenstruationRecord o1, MenstruationRecord o2) {
      int days = CalendarDateUtils.daysBetween(o1.node.start.toCalendar(), o2.node.start.toCalendar());
      if (days != 0) {
        return days;
      }
      return CalendarDateUtils.daysBetween(o1.node.end.toCalendar(), o2.node.end.toCalendar());
    }
  };

  /**
   * Supplies the cycle length (getPredictPeriodDay) and period length (getMenstruationDay); both
   * are read again on every call, so adapter changes apply to the next check.
   */
  private PhysiologicalAdapter mAdapter;

  public PhysiologicalCompareImpl(PhysiologicalAdapter adapter) {
    this.mAdapter = adapter;
  }

  /**
   * findMin returns the first element and findMax the last, so both assume a list already sorted
   * with SORT_LOW_TO_HIGH. Both return null when the list is empty, and a null list throws, so
   * callers test for null first.
   */
  public MenstruationRecord findMin(List<MenstruationRecord> data) {
    if (data.isEmpty()) {
      return null;
    }
    return data.get(0);
  }

  public MenstruationRecord findMax(List<MenstruationRecord> data) {
    if (data.isEmpty()) {
      return null;
    }
    return data.get(data.size() - 1);
  }

  /**
   * Callers pass the record start as target and the checked date as start, so the test becomes
   * daysBetween(date, record start) >= 0 and daysBetween(record end, date) >= 0, with both ends
   * inclusive.
   */
  public boolean isBetweenStartAndEnd(CalendarDate target, CalendarDate start, CalendarDate end) {
    if (CalendarDateUtils.daysBetween(start, target) >= 0 &&
            CalendarDateUtils.daysBetween(end, start) >= 0) {
      return true;
    }
    return false;
  }

  /**
   * Sorts the caller's list in place, then rejects the target through the private
   * checkIsFutureDateExpired. Only the last record and records whose end the target is not later
   * than are tested. The first record that checkIsFertilePeriod accepts returns true; the
   * following list element is passed as next, or null for the last record.
   */
  @Override
  public boolean isFertilePeriodDay(CalendarDate target, List<MenstruationRecord> data) {
    if (data == null || data.isEmpty()) {
      return false;
    }
    Collections.sort(data, SORT_LOW_TO_HIGH);
    MenstruationRecord min = checkIsFutureDateExpired(target, data);
    MenstruationRecord max = findMax(data);
    if (min == null) {
      return false;
    }
    int size = data.size();
    for (int i = 0; i < size; i++) {
      MenstruationRecord menstruationRecord = data.get(i);
      if (menstruationRecord.equals(max) || !DateComparator.isLater(target, menstruationRecord.node.end)) {
        // For the last record, the public checkIsFutureDateExpired must return true before its
        // cycles are projected; a false result ends the whole search.
        if (i == size - 1) {//最后一次
          boolean expired = checkIsFutureDateExpired(menstruationRecord, CalendarDateUtils.daysBetween(menstruationRecord.node.start, target), target);
          if (!expired) {
            return false;
          }
        }
        boolean fertilePeriod = checkIsFertilePeriod(menstruationRecord, i == size - 1 ? null : data.get(i + 1), target);
        if (fertilePeriod) {
          return fertilePeriod;
        }
      }
    }
    return false;
  }

  /**
   * Follows the same walk as isFertilePeriodDay but uses checkIsOvulationDay as the per-record
   * test; for any one record the two tests match disjoint day offsets.
   */
  @Override
  public boolean isOvulationDay(CalendarDate target, List<MenstruationRecord> data) {
    if (data == null || data.isEmpty()) {
      return false;
    }
    Collections.sort(data, SORT_LOW_TO_HIGH);
    MenstruationRecord min = checkIsFutureDateExpired(target, data);
    if (min == null) {
      return false;
    }
    MenstruationRecord max = findMax(data);
    int size = data.size();
    for (int i = 0; i < size; i++) {
      MenstruationRecord menstruationRecord = data.get(i);
      if (menstruationRecord.equals(max) || !DateComparator.isLater(target, menstruationRecord.node.end)) {
        if (i == size - 1) {//最后一次
          boolean expired = checkIsFutureDateExpired(menstruationRecord, CalendarDateUtils.daysBetween(menstruationRecord.node.start, target), target);
          if (!expired) {
            return false;
          }
        }
        boolean ovulationDay = checkIsOvulationDay(menstruationRecord, i == size - 1 ? null : data.get(i + 1), target);
        if (ovulationDay) {
          return ovulationDay;
        }
      }
    }
    return false;
  }

  /**
   * True when any record's start..end range holds the target, with both ends inclusive; list order
   * does not matter, so nothing is sorted.
   */
  @Override
  public boolean isMenstruationDay(CalendarDate target, List<MenstruationRecord> data) {
    if (data == null || data.isEmpty()) {
      return false;
    }
    for (MenstruationRecord menstruationRecord : data) {
      if (isBetweenStartAndEnd(menstruationRecord.node.start, target, menstruationRecord.node.end)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Narrower than isMenstruationDay: the target must also equal today, and isLater(record end,
   * target) must hold, so only today inside a period that continues past it matches.
   */
  @Override
  public boolean isMenstruationDayAndPredict(CalendarDate target, List<MenstruationRecord> data) {
    if (data == null || data.isEmpty()) {
      return false;
    }
    for (MenstruationRecord menstruationRecord : data) {
      if (isBetweenStartAndEnd(menstruationRecord.node.start, target, menstruationRecord.node.end) && target.equals(CalendarDateUtils.currentDate()) &&
              DateComparator.isLater(menstruationRecord.node.end, target)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Projects from the last list element, so the list must already be sorted, as reSortData leaves
   * it. Example with a 28-day cycle and a 5-day period: a difference of -30 gives 30 % 28 = 2 < 5,
   * so true; -34 gives 6, so false; -20 is above -28, so false. The cycle length must be positive,
   * since the modulo divides by it.
   */
  @Override
  public boolean isPredictPeriodDay(CalendarDate date, List<MenstruationRecord> data) {
    if (data == null || data.isEmpty()) {
      return false;
    }
    MenstruationRecord max = findMax(data);
    if (max == null) {
      return false;
    }
    int intervalMonth = CalendarDateUtils.monthsBetween(CalendarDateUtils.currentDate(), date);
    if (intervalMonth >= 3) {
      return false;
    }
    int days = CalendarDateUtils.daysBetween(max.node.start, date);
    int predictPeriod = mAdapter.getPredictPeriodDay();
    if (days > -predictPeriod) {
      return false;
    }
    days = Math.abs(days);
    if (days < predictPeriod) {
      return false;
    }
    int menstruationDay = mAdapter.getMenstruationDay();
    if (days % predictPeriod < menstruationDay) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Sorts the list, merges close neighbours, relinks previous/next, recomputes each record's
   * fertilePeriod and predictPeriod, and writes the surviving records back into the caller's list.
   */
  @Override
  public void reSortData(List<MenstruationRecord> data) {
    if (data == null || data.isEmpty()) {
      return;
    }
    Collections.sort(data, SORT_LOW_TO_HIGH);
    List<MenstruationRecord> result = new ArrayList<>();
    result.addAll(data);
    int size = data.size();
    int predictPeriod = mAdapter.getPredictPeriodDay();
    int maxFertilePeriod = mAdapter.getMenstruationDay();
    for (int i = 0; i < size; i++) {
      MenstruationRecord menstruationRecord = data.get(i);
      if (i == size - 1) {
        continue;
      }
      MenstruationRecord next = data.get(i + 1);
      // When this gap is at most 5, the next record absorbs this one: it takes this record's start
      // and the later end, and this record leaves result. The absorbing record is read as current
      // on the next pass, so a chain of close records collapses into the last of them, and the
      // node fields are changed in place on the shared record objects.
      int between = CalendarDateUtils.daysBetween(next.node.start, menstruationRecord.node.end);
      if (between <= MENSTRUATION_SPILT_DAYS) {
        next.node.start = menstruationRecord.node.start;
        if (DateComparator.isLater(menstruationRecord.node.end, next.node.end)) {
          next.node.end = menstruationRecord.node.end;
        }
        result.remove(menstruationRecord);
      }
    }
    // Links are rebuilt from result, so merged-away records are skipped, and the first and last
    // records get null on their open side. Every position derives fertilePeriod and predictPeriod
    // the same way, from its own node and the cycle and period lengths read above.
    for (int i = 0; i < result.size(); i++) {
      MenstruationRecord menstruationRecord = result.get(i);
      if (i == 0) {
        menstruationRecord.previous = null;
      } else {
        menstruationRecord.previous = result.get(i - 1);
      }
      if (i == result.size() - 1) {
        menstruationRecord.next = null;
      } else {
        menstruationRecord.next = result.get(i + 1);
      }
      if (menstruationRecord.previous == null) {
        if (menstruationRecord.next == null) {//one month
          menstruationRecord.fertilePeriod = Node.createFertilePeriod(menstruationRecord.node);
          menstruationRecord.predictPeriod = Node.createPredictPeriod(menstruationRecord, predictPeriod, maxFertilePeriod);
        } else {//first
          menstruationRecord.fertilePeriod = Node.createFertilePeriod(menstruationRecord.node);
          menstruationRecord.predictPeriod = Node.createPredictPeriod(menstruationRecord, predictPeriod, maxFertilePeriod);
        }
      } else {
        if (menstruationRecord.next == null) {//last
          menstruationRecord.fertilePeriod = Node.createFertilePeriod(menstruationRecord.node);
          menstruationRecord.predictPeriod = Node.createPredictPeriod(menstruationRecord, predictPeriod, maxFertilePeriod);
        } else {
          menstruationRecord.fertilePeriod = Node.createFertilePeriod(menstruationRecord.node);
          menstruationRecord.predictPeriod = Node.createPredictPeriod(menstruationRecord, predictPeriod, maxFertilePeriod);
        }
      }
    }
    // Clearing and refilling keeps the caller's list instance, so anyone holding that reference
    // sees the merged result.
    data.clear();
    data.addAll(result);
  }

  /**
   * Measures against the nearest record from findMinDiffValue: against its end when the target is
   * later than its start, otherwise against its start. Any value of 5 or less returns false,
   * including negative values, since no abs is taken there.
   */
  @Override
  public boolean isNewMenstruation(CalendarDate target, List<MenstruationRecord> data) {
    if (data == null || data.isEmpty()) {
      return false;
    }
    MenstruationRecord menstruationRecord = findMinDiffValue(target, data);
    if (DateComparator.isLater(target, menstruationRecord.node.start)) {//bigger than start,compare with end
      int diffValue = CalendarDateUtils.daysBetween(target, menstruationRecord.node.end);
      if (diffValue <= MENSTRUATION_SPILT_DAYS) {
        return false;
      }
    } else {//compare with start,smaller than start
      int diffValue = CalendarDateUtils.daysBetween(menstruationRecord.node.start, target);
      if (diffValue <= MENSTRUATION_SPILT_DAYS) {
        return false;
      }
    }
    return true;
  }

  /**
   * The distance is the absolute day count to the record end when the target is later than the
   * start, otherwise to the start. Strict < keeps the earliest record in list order on ties.
   */
  @Override
  public MenstruationRecord findMinDiffValue(CalendarDate target, List<MenstruationRecord> data) {
    if (data == null || data.isEmpty()) {
      return null;
    }
    int min = Integer.MAX_VALUE;
    MenstruationRecord tmp = null;
    for (MenstruationRecord menstruationRecord : data) {
      int minDiffValue = Integer.MAX_VALUE;
      if (DateComparator.isLater(target, menstruationRecord.node.start)) {//bigger than start,compare with end
        minDiffValue = CalendarDateUtils.daysBetween(target, menstruationRecord.node.end);
        minDiffValue = Math.abs(minDiffValue);
      } else {//compare with start,smaller than start
        minDiffValue = CalendarDateUtils.daysBetween(target, menstruationRecord.node.start);
        minDiffValue = Math.abs(minDiffValue);
      }
      if (minDiffValue < min) {
        min = minDiffValue;
        tmp = menstruationRecord;
      }
    }
    return tmp;
  }

  /**
   * Returns the first list element as the starting record, or null when the list is empty or the
   * target is three or more months from today; callers treat null as no match.
   */
  private MenstruationRecord checkIsFutureDateExpired(CalendarDate target, List<MenstruationRecord> data) {
    MenstruationRecord min = findMin(data);
    if (min == null) {
      return null;
    }
    int intervalMonth = CalendarDateUtils.monthsBetween(CalendarDateUtils.currentDate(), target);
    if (intervalMonth >= 3) {
      return null;
    }
    return min;
  }

  /**
   * check whether future dates expired
   */
  public boolean checkIsFutureDateExpired(MenstruationRecord menstruationRecord, int days, CalendarDate target) {
    // With no successor link, every path in this branch returns true, so the last record is never
    // rejected here.
    if (menstruationRecord.next == null) {
      int start = CalendarDateUtils.monthsBetween(menstruationRecord.node.start, target);
      if (start < 2) {//unexpired
        return true;
      }
      CalendarDate end = menstruationRecord.node.end;
      while (DateComparator.isBefore(end, target)) {
        end = end.increase(mAdapter.getPredictPeriodDay());
      }

      CalendarDateUtils.monthsBetween(CalendarDateUtils.currentDate(), end);
      return true;
    } else {
      // With a successor, start steps forward by the cycle length while its month distance from
      // the record start stays under 3, so it stops at the last projected start inside that range.
      // The target passes only if it is before that start or in the same month.
      CalendarDate start = menstruationRecord.node.start;
      while (CalendarDateUtils.monthsBetween(menstruationRecord.node.start, start) <= 3) {
        CalendarDate next = start.increase(mAdapter.getPredictPeriodDay());
        if (CalendarDateUtils.monthsBetween(menstruationRecord.node.start, next) >= 3) {
          break;
        }
        start = next;
      }
      if (DateComparator.isBefore(target, start) || CalendarDateUtils.isSameYearAndMonth(start, target)) {
        return true;
      }
    }
    return false;
  }

  /**
   * check whether is fertile period
   */
  private boolean checkIsFertilePeriod(MenstruationRecord menstruationRecord, MenstruationRecord next, CalendarDate target) {
    if (!isCurrentMenstruationRecordNotAvailable(menstruationRecord, next, target)) {
      return false;
    }
    // days is the raw daysBetween(record start, target). In the positive branch it may not exceed
    // one cycle and must lie in 10..19 other than 14, so with a 28-day cycle 12 is fertile and 14
    // is not.
    int days = CalendarDateUtils.daysBetween(menstruationRecord.node.start, target);
    if (days > 0) {
      if (days > mAdapter.getPredictPeriodDay()) {
        return false;
      }
      if (days >= MIN_OVULATION_DIFF_DAY && days != OVULATION_DIFF_DAY && days <= MAX_OVULATION_DIFF_DAY) {
        return true;
      }
    } else {//before
      // For days before the start, the window is counted back from the next cycle. With a 28-day
      // cycle that is 9 to 18 days before, leaving out the ovulation day 14 days before.
      days = Math.abs(days);
      if (days < mAdapter.getPredictPeriodDay()) {
        if (days <= (mAdapter.getPredictPeriodDay() - MIN_OVULATION_DIFF_DAY) &&
                days >= (mAdapter.getPredictPeriodDay() - MAX_OVULATION_DIFF_DAY) &&
                days != (mAdapter.getPredictPeriodDay() - OVULATION_DIFF_DAY)) {
          return true;
        } else {
          return false;
        }
      } else {
        // Beyond one cycle, the remainder is tested against the same window: with 28 days, 38
        // gives 10 and is fertile, while 42 gives 14 and is left to the ovulation check.
        if (days % mAdapter.getPredictPeriodDay() <= (mAdapter.getPredictPeriodDay() - MIN_OVULATION_DIFF_DAY) &&
                days % mAdapter.getPredictPeriodDay() >= (mAdapter.getPredictPeriodDay() - MAX_OVULATION_DIFF_DAY) &&
                days % mAdapter.getPredictPeriodDay() != (mAdapter.getPredictPeriodDay() - OVULATION_DIFF_DAY)) {
          return true;
        } else {
          return false;
        }
      }
    }
    return false;
  }

  /**
   * check whether is ovulation day
   */
  private boolean checkIsOvulationDay(MenstruationRecord menstruationRecord, MenstruationRecord next, CalendarDate target) {
    if (!isCurrentMenstruationRecordNotAvailable(menstruationRecord, next, target)) {
      return false;
    }
    // Uses the same offsets as checkIsFertilePeriod but matches only the point that test excludes:
    // 14 in the positive branch, and the cycle length minus 14 in the other. With a 28-day cycle,
    // 14 and 42 (42 % 28 = 14) both match.
    int days = CalendarDateUtils.daysBetween(menstruationRecord.node.start, target);
    if (days > 0) {
      if (days > mAdapter.getPredictPeriodDay()) {
        return false;
      }
      if (days == OVULATION_DIFF_DAY) {
        return true;
      }
    } else {//before
      days = Math.abs(days);
      if (days < mAdapter.getPredictPeriodDay()) {
        if (days == (mAdapter.getPredictPeriodDay() - OVULATION_DIFF_DAY)) {
          return true;
        } else {
          return false;
        }
      } else {
        if (days % mAdapter.getPredictPeriodDay() == (mAdapter.getPredictPeriodDay() - OVULATION_DIFF_DAY)) {
          return true;
        } else {
          return false;
        }
      }
    }
    return false;
  }

  /**
   * 当前经期数据是否可用
   * 要和上下条数据进行依次比较
   */
  private boolean isCurrentMenstruationRecordNotAvailable(MenstruationRecord current, MenstruationRecord next, CalendarDate target) {
    // A true result lets the caller go on to test day offsets; targets three or more months from
    // today are rejected first.
    int intervalMonth = CalendarDateUtils.monthsBetween(CalendarDateUtils.currentDate(), target);
    if (intervalMonth >= 3) {
      return false;
    }
    // For the first record, the month distance from the target to its start must be at most 1: 0,
    // 1 or any negative value passes, and 2 fails.
    if (current.previous == null) {//first record
      int start = CalendarDateUtils.monthsBetween(target, current.node.start);
      if (start < 1) {
        return true;
      }
      boolean corresponding = false;
      if (start == 1) {
        corresponding = true;
      }
      LogUtil.log("第一个经期是否可用?" + corresponding);
      return corresponding;
    } else {//not first record---check prev and next record
      // For a target before this start, the last record needs a day difference of 10..19 to the
      // target and a target later than the previous record's end.
      if (DateComparator.isBefore(target, current.node.start)) {
        if (next == null) {//lastRecord
          int days = CalendarDateUtils.daysBetween(current.node.start, target);
          if (days < MIN_OVULATION_DIFF_DAY || days > MAX_OVULATION_DIFF_DAY) {
            LogUtil.log("与下一次经期的间隔时间小于10天 或者大于19天");
            return false;
          }
          return DateComparator.isLater(target, current.previous.node.end);
        } else {//middle record
          // A middle record is rejected when it shares a month with both neighbours. When it
          // shares only the previous record's month, the target must be later than that record's
          // end. Otherwise a positive daysBetween(target, previous end) accepts at once. Failing
          // that, the target must be one month before this start, and more than 14 days must
          // separate this start from the previous start.
          if (CalendarDateUtils.isSameYearAndMonth(current.node.start, current.previous.node.start) &&
                  CalendarDateUtils.isSameYearAndMonth(current.node.start, next.node.start)) {//in one month
            return false;
          }
          if (CalendarDateUtils.isSameYearAndMonth(current.node.start, current.previous.node.start)) {
            if (!DateComparator.isLater(target, current.previous.node.end)) {
              return false;
            }
            return true;
          }
          if (CalendarDateUtils.daysBetween(target, current.previous.node.end) > 0) {
            return true;
          }
          boolean lastMonth = CalendarDateUtils.monthsBetween(target, current.node.start) == 1;
          if (lastMonth && DateComparator.isBefore(target, current.previous.node.end)) {
            return false;
          }
          int daysBetween = CalendarDateUtils.daysBetween(current.node.start, current.previous.node.start);
          boolean result = false;
          if (lastMonth && daysBetween > OVULATION_DIFF_DAY) {
            result = true;
          }
          LogUtil.log("非第一个经期是否可用?" + result);
          return result;
        }
      } else {//target is not before the current record's start
        // For a target not before this start, a record with no successor link passes only when the
        // target is later than its end. The next argument is read below, so it must be non-null
        // whenever current.next is set.
        if (current.next == null) {
          boolean lastMonth = DateComparator.isLater(target, current.node.end);
          LogUtil.log("最后一个经期是否可用?" + lastMonth);
          return lastMonth;
        }
        if (!DateComparator.isLater(target, current.node.end)) {
          return false;
        }
        // Beyond that, the next record must start in another month and be at least 14 days apart,
        // the target must lie 10..19 days from the next start, and it must not be before the
        // previous record's end.
        if (CalendarDateUtils.isSameYearAndMonth(current.node.start, next.node.start)) {
          return false;
        }
        if (CalendarDateUtils.daysBetween(next.node.start, current.node.start) < OVULATION_DIFF_DAY) {
          LogUtil.log("上一次跟下一次间隔时间超过14天,不可用");
          return false;
        }
        int days = CalendarDateUtils.daysBetween(next.node.start, target);
        if (days < MIN_OVULATION_DIFF_DAY || days > MAX_OVULATION_DIFF_DAY) {
          LogUtil.log("与下一次经期的间隔时间小于10天 或者大于19天");
          return false;
        }
        if (DateComparator.isBefore(target, current.previous.node.end)) {
          return false;
        }
        if (!DateComparator.isLater(target, current.node.end)) {
          return false;
        }
        LogUtil.log(target + "可用");
        return true;
      }
    }
  }

}
