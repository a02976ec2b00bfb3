/*
 * Keeps a list of recorded period ranges and answers calendar questions about them. The add
 * methods compare a new range with the record nearest to it, using five-day and
 * predicted-cycle-length limits, and then reject it, merge it into that record or store it. The
 * remove method shortens or drops a range. refresh, add and remove end in reSortData, and findMax
 * and findMin read the last and first entries of the list as it leaves them. Each day-type query
 * passes a copy of the list to PhysiologicalCompareImpl. findPeriodStatusResult builds candidate
 * PeriodStatusResult values from the records and the adapter's cycle settings, sorts them and
 * returns the first.
 */
package com.valneza.steren.calendar;

import com.valneza.steren.calendar.data.PeriodStatusResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MenstruationManager {

    /**
     * Live record list. Queries get copies from findList, but mutators change this list directly.
     */
    private List<MenstruationRecord> dates = new ArrayList<>();
    /**
     * Helper built from the same adapter, holding the day classification, reordering and
     * nearest-record logic this class delegates to.
     */
    private PhysiologicalCompareImpl mImpl;
    /**
     * Supplies the predicted cycle length and the period length in days, both read on each use.
     */
    private PhysiologicalAdapter mAdapter;

    public MenstruationManager(PhysiologicalAdapter adapter) {
        this.mAdapter = adapter;
        mImpl = new PhysiologicalCompareImpl(adapter);
    }

    public boolean add(CalendarDate startDate, int days) {
        if (startDate == null || days <= 0) {
            return false;
        }

        // The end is inclusive: a start with days 5 gives start.increase(4), so the range spans
        // five calendar days.
        CalendarDate endData = startDate.increase(days - 1);
        return add(startDate, endData);
    }

    /**
     * The given list must not be null, since addAll is called on it. Its references are copied in,
     * so later changes to that list do not reach this one.
     */
    public void refresh(List<MenstruationRecord> dateList) {
        dates.clear();
        dates.addAll(dateList);
        reSortData();
    }

    /**
     * Makes the same call as isMenstruationDay.
     */
    public boolean isInMenstruation(CalendarDate date) {
        return mImpl.isMenstruationDay(date, findList());
    }

    public boolean isMenstruationDayAndPredict(CalendarDate date) {
        return mImpl.isMenstruationDayAndPredict(date, findList());
    }

    /**
     * 判断当前时间是否一个新的月经
     *
     * @param date
     * @return
     */
    public boolean isNewMenstruation(CalendarDate date) {
        return mImpl.isNewMenstruation(date, findList());
    }

    /**
     * 检测时间 经期状态
     *
     * @param date
     * @return
     */
    public PeriodStatusResult findPeriodStatusResult(CalendarDate date) {
        // An empty list returns null here, before findMax and findMin would return null.
        if (dates.isEmpty()) {
            return null;
        }

        MenstruationRecord maxR = findMax();
        MenstruationRecord minR = findMin();

        PeriodStatusResult result = null;
        List<PeriodStatusResult> recordList = new ArrayList<>();

        // Predicted cycle length, used as the step for projecting later periods and folding dates
        // into a cycle.
        int predictCycleDay = mAdapter.getPredictPeriodDay();

        MenstruationRecord record;
        MenstruationRecord previousRecord;
        List<MenstruationRecord> list;
        CalendarDate start;
        CalendarDate end;
        /**
         * 查找当前时间
         */
        int diffMonthBetweenMaxAndTime = CalendarDateUtils.monthsBetween(date, minR.node.start);
        if (diffMonthBetweenMaxAndTime <= 1) {
            // A distance of exactly one month, or a date not after the earliest record's end, is
            // settled by handledFirstMenstruationByBeforeDate. That method adds one result on
            // every path, so the method returns that result directly.
            if (diffMonthBetweenMaxAndTime == 1 || !DateComparator.isLater(date, minR.node.end)) {
                /**
                 * 当前时间在历史时间之前的情况
                 */
                list = new ArrayList<>();
                list.add(minR);
                handledFirstMenstruationByBeforeDate(recordList, minR, date);
                return recordList.size() > 0 ? recordList.get(0) : result;
            } else {
                // A date before the latest record's start walks all records. Otherwise only the
                // latest record is examined.
                if (DateComparator.isBefore(date, maxR.node.start)) {
                    /**
                     * 如果在已记录内部
                     */
                    list = findList();
                } else {
                    /**
                     * 找到结束时间最大的值与当前时间比较
                     */
                    list = new ArrayList<>();
                    list.add(maxR);
                }
            }
        } else {
            return null;
        }

        int size = list.size();
        // Each pass either skips a record, or adds a result and breaks. The one exception is the
        // first-record case in handledFirstMenstruation, which adds a result and continues. This
        // is why several candidates can reach sortList.
        for (int i = 0; i < size; i++) {
            record = list.get(i);

            if (i != size - 1) {
                previousRecord = list.get(i + 1);
            } else {
                previousRecord = null;
            }

            // The short-circuit order means a first record containing the date still adds its
            // result even when its fertile or predicted range is null. Other records lacking
            // either range are skipped.
            if (handledFirstMenstruation(recordList, record, date) ||
                    record.predictPeriod == null ||
                    record.fertilePeriod == null) {
                continue;
            }

            boolean predictMenstruation = false;


            /**
             * 当前经期时间处于经期时间范围内
             */
            if (isBetweenStartAndEnd(record.node.start, date, record.node.end)) {
                // A future date inside a recorded range reports PredictPeriod, and any other date
                // reports Menstruation. The count is the 1-based day of the range, so a date equal
                // to start gives 1.
                Status status = DateComparator.isLater(date,
                        CalendarDateUtils.currentDate()) ? Status.PredictPeriod : Status.Menstruation;
                int diffDays = CalendarDateUtils.daysBetween(date, record.node.start) + 1;
                recordList.add(new PeriodStatusResult(status, diffDays));
                break;
                /**
                 * 当前时间不晚于本次记录的结束时间
                 *
                 * 或者本次记录是最新的一条
                 */
            } else if (!DateComparator.isLater(date, record.node.end) || record.equals(maxR)) {
                /**
                 * 此时需要判断 当前时间处于下一次经期时间范围内还经期预测范围内
                 * 如果处于 则容易处理 如果不是  则需要根据公式计算
                 */

                start = record.node.start;
                end = record.node.end;
                // When daysBetween(date, start) reaches the cycle length, the range is stepped
                // forward by whole cycles until its end is not before the date. Example: cycle 28,
                // period 5, start day 0, date day 60. The range moves to 28..32, which still ends
                // before 60, then to 56..60, where the loop stops. If the loop does not run, end
                // keeps the record's own end.
                if (CalendarDateUtils.daysBetween(date, start) >= predictCycleDay) {
                    predictMenstruation = true;

                    while (DateComparator.isBefore(start, date)) {
                        start = start.increase(predictCycleDay);
                        end = start.increase(mAdapter.getMenstruationDay() - 1);
                        if (!DateComparator.isBefore(end, date)) {
                            break;
                        }
                    }
                }

                // The date falls inside the projected range, or inside the unshifted one when no
                // stepping happened, and is counted 1-based from its start.
                if (isBetweenStartAndEnd(start, date, end)) {
                    /**
                     * 表明 相减的时间处于域内
                     */
                    Status status = Status.PredictPeriod;
                    int diffDays = CalendarDateUtils.daysBetween(date, start) + 1;
                    recordList.add(new PeriodStatusResult(status, diffDays));
                    break;
                } else if (CalendarDateUtils.daysBetween(record.node.start, start)
                        != CalendarDateUtils.daysBetween(date, start) &&
                        !DateComparator.isLater(date, record.node.end)) {
                    // Reached only when the date is not after the record's end and the two day
                    // distances differ. A stepped range gives PredictPeriod and an unshifted one
                    // gives Menstruation, both with the negated daysBetween(start, date).
                    if (predictMenstruation) {
                        /**
                         * （经期预测到）的情况
                         */
                        Status status = Status.PredictPeriod;

                        int diffDays = -CalendarDateUtils.daysBetween(start, date);
                        recordList.add(new PeriodStatusResult(status, diffDays));
                    } else {
                        /**
                         * 当前相差的天数 若小于或者等于麻烦周期的时候，由于是用括机算法添加的 所以 和本地记录时间相等
                         *
                         * 不能算误差范围之内
                         */
                        Status status = Status.Menstruation;
                        int diffDays = -CalendarDateUtils.daysBetween(start, date);
                        recordList.add(new PeriodStatusResult(status, diffDays));
                    }

                }


                // The fertile window sits between MAX_OVULATION_DIFF_DAY and
                // MIN_OVULATION_DIFF_DAY days before a period start. This window is measured
                // before start when the date precedes it, and otherwise before start moved one
                // more cycle.
                if (DateComparator.isBefore(date, start)) {
                    /**
                     * 当前天允码时间在经期之前 检测易孕期的相差天数
                     */
                    CalendarDate fertileTempStart = start.reduce(PhysiologicalCompareImpl.MAX_OVULATION_DIFF_DAY);
                    CalendarDate fertileTempEnd = start.reduce(PhysiologicalCompareImpl.MIN_OVULATION_DIFF_DAY);

                    // Before the window, the result counts down to the window's start as a
                    // negative value.
                    if (DateComparator.isBefore(date, fertileTempStart)) {
                        /**
                         * 当前时间在易孕期之前
                         */
                        Status status = Status.FertilePeriod;
                        int diffDays = -CalendarDateUtils.daysBetween(fertileTempStart, date);
                        recordList.add(new PeriodStatusResult(status, diffDays));
                    } else if (isBetweenStartAndEnd(fertileTempStart, date, fertileTempEnd)) {
                        /**
                         * 此时 检测日期在易孕期以内
                         *
                         * 此时首先需要判断当前时间是不是在上一次经期结束值之后
                         */
                        int diffValueBetweenPreviousAndStart;
                        // Inside the window the count is capped. With a previous link, the cap is
                        // the distance to the previous record's end. Without one, it is cycle
                        // minus the folded distance to end. Example: cycle 28, |daysBetween(date,
                        // end)| = 30, so current = 2 and the cap is 26.
                        if (record.previous != null) {
                            diffValueBetweenPreviousAndStart =
                                    CalendarDateUtils.daysBetween(date, record.previous.node.end);
                        } else {
                            int current = Math.abs(CalendarDateUtils.daysBetween(date, end)) % predictCycleDay;
                            diffValueBetweenPreviousAndStart = predictCycleDay - current;
                        }

                        // The offset is 0 only when daysBetween(date, record end) equals 1, and
                        // otherwise 1. It is added to the distance from the window start before
                        // the cap is applied.
                        int diffDaysBetweenDateAndStart = CalendarDateUtils.daysBetween(date, record.node.end) == 1
                                ? 0 : 1;

                        int value = CalendarDateUtils.daysBetween(date, fertileTempStart);
                        diffDaysBetweenDateAndStart = Math.min(value + diffDaysBetweenDateAndStart,
                                diffValueBetweenPreviousAndStart);

                        Status status = Status.FertilePeriod;
                        recordList.add(new PeriodStatusResult(status, diffDaysBetweenDateAndStart));
                    } else {
                        /**
                         * 此时处于易孕期之后、经期之前 计算取值方式与预测经期一致
                         */
                        Status status = Status.PredictPeriod;
                        // After the window but before the projected start, the value is negated
                        // exactly as for a predicted period.
                        recordList.add(new PeriodStatusResult(status,
                                -CalendarDateUtils.daysBetween(start, date)));
                    }

                } else {


                    // Only start advances here. end stays the earlier range's end, which the
                    // in-window count below measures against.
                    start = start.increase(predictCycleDay);
                    CalendarDate fertileTempStart = start.reduce(PhysiologicalCompareImpl.MAX_OVULATION_DIFF_DAY);
                    CalendarDate fertileTempEnd = start.reduce(PhysiologicalCompareImpl.MIN_OVULATION_DIFF_DAY);
                    if (DateComparator.isBefore(date, fertileTempStart)) {
                        Status status = Status.FertilePeriod;
                        int diffDays = -CalendarDateUtils.daysBetween(fertileTempStart, date);
                        recordList.add(new PeriodStatusResult(status, diffDays));
                    } else if (isBetweenStartAndEnd(fertileTempStart, date, fertileTempEnd)) {
                        // Inside the next window, the result is the smaller of daysBetween(date,
                        // fertile start) + 1 and daysBetween(date, end).
                        int diffDaysBetweenDateAndStart = CalendarDateUtils.daysBetween(date, end);
                        int value = CalendarDateUtils.daysBetween(date, fertileTempStart) + 1;
                        value = Math.min(value, diffDaysBetweenDateAndStart);

                        Status status = Status.FertilePeriod;
                        recordList.add(new PeriodStatusResult(status, value));
                    } else {
                        Status status = Status.PredictPeriod;
                        recordList.add(new PeriodStatusResult(status, -CalendarDateUtils.daysBetween(start, date)));
                    }
                }
                // Any record reaching this branch ends the walk after contributing at most two
                // results.
                break;
            }
        }

        // Ordering decides the winner: the first entry after sortList is returned.
        sortList(recordList);

        if (recordList.isEmpty()) {
            return null;
        }
        return recordList.get(0);
    }

    /**
     * Adds a Menstruation day count (1-based) when the record has no previous link and its range
     * holds the date. The true return makes the caller skip the record.
     */
    private boolean handledFirstMenstruation(List<PeriodStatusResult> list, MenstruationRecord record, CalendarDate date) {
        if (record.previous == null && isBetweenStartAndEnd(record.node.start, date, record.node.end)) {
            // 第一条记录处于经期内的话，找不易孕期的时间。
            LogUtil.log("是在经期范围内...");
            Status status = Status.Menstruation;
            int diffDays = CalendarDateUtils.daysBetween(date, record.node.start) + 1;
            list.add(new PeriodStatusResult(status, diffDays));
            return true;
        }
        return false;
    }

    private boolean handledFirstMenstruationByBeforeDate(List<PeriodStatusResult> list, MenstruationRecord record,
                                                         CalendarDate date) {
        // One result is added on every path, banded by daysBetween(start, date).
        int diffDays = CalendarDateUtils.daysBetween(record.node.start, date);
        Status status;
        if (diffDays <= 0) {
            // 查询的日期比第一条记录早
            status = DateComparator.isLater(date, CalendarDateUtils.currentDate()) ?
                    Status.PredictPeriod : Status.Menstruation;
            // Example: diffDays -3 gives a count of 4. Future dates are labelled PredictPeriod.
            diffDays = Math.abs(diffDays) + 1;
            list.add(new PeriodStatusResult(status, diffDays));
            return true;
        }

        // Between the two ovulation offsets, the count starts from the record's fertile start, so
        // fertilePeriod must be set for this band.
        if (diffDays >= PhysiologicalCompareImpl.MIN_OVULATION_DIFF_DAY && diffDays <= PhysiologicalCompareImpl.MAX_OVULATION_DIFF_DAY) {
            // 处于易孕期范围内
            LogUtil.log("是在易孕期范围内...");
            status = Status.FertilePeriod;
            diffDays = CalendarDateUtils.daysBetween(date, record.fertilePeriod.start) + 1;
            list.add(new PeriodStatusResult(status, diffDays));
            return true;
        }

        if (diffDays < PhysiologicalCompareImpl.MIN_OVULATION_DIFF_DAY) {
            status = Status.Menstruation;
            list.add(new PeriodStatusResult(status, -diffDays));
            return true;
        }

        // 在超过第一条记录易孕期结束时间的时候
        status = Status.FertilePeriod;
        // Beyond MAX_OVULATION_DIFF_DAY, the overshoot is negated. A difference two above MAX
        // gives -2.
        diffDays = diffDays - PhysiologicalCompareImpl.MAX_OVULATION_DIFF_DAY;
        list.add(new PeriodStatusResult(status, -diffDays));
        return true;
    }

    /**
     * 指定的时间段内只有一条经期记录
     *
     * @param list
     * @param record
     * @param date
     */
    private boolean handledOneMenstruationByBeforeDate(List<PeriodStatusResult> list, MenstruationRecord record,
                                                       CalendarDate date) {

        // 如果记录的处于经期内的话，把最近的经期时间给用户。
        if (isBetweenStartAndEnd(record.node.start, date, record.node.end)) {
            // A date inside the range gets its 1-based day index, labelled PredictPeriod when it
            // is in the future.
            Status status = DateComparator.isLater(date,
                    CalendarDateUtils.currentDate()) ? Status.PredictPeriod : Status.Menstruation;
            int diffDays = CalendarDateUtils.daysBetween(date, record.node.start) + 1;
            list.add(new PeriodStatusResult(status, diffDays));
            return true;
        }

        // 易孕期的开始时间
        int startFertilityDay = mAdapter.getPredictPeriodDay() - PhysiologicalCompareImpl.MAX_OVULATION_DIFF_DAY + 1;
        // 易孕期的结束时间
        int endFertilityDay = mAdapter.getPredictPeriodDay() - PhysiologicalCompareImpl.MIN_OVULATION_DIFF_DAY + 1;

        // A positive difference uses the same three bands as handledFirstMenstruationByBeforeDate.
        // The fertility day bounds above only serve the non-positive case below.
        int diffDays = CalendarDateUtils.daysBetween(record.node.start, date);
        if (diffDays > 0) {

            if (diffDays >= PhysiologicalCompareImpl.MIN_OVULATION_DIFF_DAY && diffDays <= PhysiologicalCompareImpl.MAX_OVULATION_DIFF_DAY) {
                // 处于易孕期范围内
                LogUtil.log("是在易孕期范围内...");
                Status status = Status.FertilePeriod;
                diffDays = CalendarDateUtils.daysBetween(date, record.fertilePeriod.start) + 1;
                list.add(new PeriodStatusResult(status, diffDays));
                return true;
            }

            if (diffDays < PhysiologicalCompareImpl.MIN_OVULATION_DIFF_DAY) {
                Status status = Status.Menstruation;
                list.add(new PeriodStatusResult(status, -diffDays));
                return true;
            }

            // 在超过第一条记录易孕期结束时间的时候
            Status status = Status.FertilePeriod;
            diffDays = diffDays - PhysiologicalCompareImpl.MAX_OVULATION_DIFF_DAY;
            list.add(new PeriodStatusResult(status, -diffDays));
            return true;
        }

        /**
         * 此时 第一条记录本身再一次
         */
        diffDays = Math.abs(diffDays);
        // The distance is folded into a 1-based day of one predicted cycle. Example: cycle 28,
        // distance 30, cumulativeDays 2, currentDay 3.
        int cumulativeDays = diffDays % mAdapter.getPredictPeriodDay();
        int currentDay = cumulativeDays + 1;

        if (currentDay >= startFertilityDay && currentDay <= endFertilityDay) {
            // 处在易孕期范围内
            LogUtil.log("是在易孕期范围内...");

            // 排卵期规则 等于预测的经期时间 - 10
            while (DateComparator.isLater(date, record.node.end)) {
                // Only the local date moves back by whole cycles until it is not after the
                // record's end. The count is daysBetween(date, end) + 1, capped by the
                // fertile-start-to-end length plus one.
                date = date.reduce(mAdapter.getPredictPeriodDay());
            }

            diffDays = CalendarDateUtils.daysBetween(date, record.node.end);
            diffDays = diffDays + 1;
            int temp = CalendarDateUtils.daysBetween(record.fertilePeriod.start, record.node.end) + 1;

            Status status = Status.FertilePeriod;
            list.add(new PeriodStatusResult(status, Math.min(diffDays, temp)));
            return true;
        }

        // A day still within the period length reports PredictPeriod with that day. Any later day
        // reports a negative countdown to startFertilityDay. Example: startFertilityDay 10,
        // currentDay 7, period 5 gives -3.
        if (currentDay < startFertilityDay) {
            // 如果处于月经期以外，就是距离月经的时间
            if (currentDay <= mAdapter.getMenstruationDay()) {
                Status status = Status.PredictPeriod;
                list.add(new PeriodStatusResult(status, currentDay));
            } else {
                Status status = Status.FertilePeriod;
                list.add(new PeriodStatusResult(status, -(startFertilityDay - currentDay)));
            }
            return true;
        }

        // 处于月经期和易孕期中间
        Status status = Status.PredictPeriod;
        // Past the window, the result counts down to the next cycle. Example: cycle 28, currentDay
        // 20 gives -9.
        list.add(new PeriodStatusResult(status,
                -(mAdapter.getPredictPeriodDay() - currentDay + 1)));
        return true;
    }

    /**
     * 添加
     *
     * @param startTime
     * @param end
     * @return
     */
    public boolean add(CalendarDate startTime, CalendarDate end) {
        // Only nulls are refused, so an end earlier than the start is not checked. Every rejection
        // below returns before dates is touched.
        if (startTime == null || end == null) {
            return false;
        }

        // The first record is stored as given, since there is nothing to compare it with.
        List<MenstruationRecord> list = findList();
        MenstruationRecord record = new MenstruationRecord();

        if (list.isEmpty()) {
            record.node.start = startTime;
            record.node.end = end;
            dates.add(record);
            reSortData();
            return true;
        }

        // The helper picks the existing record nearest the new start, and all the limits below are
        // measured from that record.
        MenstruationRecord nearestRecord = findMinDiffValue(startTime, list);

        if (DateComparator.isLater(startTime, nearestRecord.node.start)) {
            // A later start close to the nearest record's end is rejected when its distance from
            // the nearest start falls in [cycle, cycle + 5). With cycle 28, distances 28 to 32 are
            // refused.
            if (CalendarDateUtils.daysBetween(startTime, nearestRecord.node.end) < 5) {
                /**
                 * 添加的数据距离正在的集合时间小于5天
                 */
                int timeDiffDay = CalendarDateUtils.daysBetween(startTime, nearestRecord.node.start);
                if (timeDiffDay >= mAdapter.getPredictPeriodDay() &&
                        timeDiffDay < mAdapter.getPredictPeriodDay() + 5) {
                    return false;
                }
            }
        } else {
            /**
             * 这种情况处理 预测经期文件
             */
            int timeDiffDay = CalendarDateUtils.daysBetween(nearestRecord.node.end, startTime);
            // An earlier-or-equal start is rejected when daysBetween(nearest end, start) lies in
            // [cycle - 1, cycle + 5). With cycle 28, that is 27 to 32. It is also rejected when
            // that distance is at least cycle and the new end is within 5 of the nearest start.
            if (timeDiffDay >= mAdapter.getPredictPeriodDay() - 1 &&
                    timeDiffDay < mAdapter.getPredictPeriodDay() + 5) {
                return false;
            }

            if (timeDiffDay >= mAdapter.getPredictPeriodDay() &&
                    CalendarDateUtils.daysBetween(nearestRecord.node.start, end) <= 5) {
                return false;
            }
        }

        int diff;
        // A later start measures its gap to the nearest record's end. Any other start measures its
        // gap to the nearest record's start. Both gaps are taken as absolute values.
        boolean nextDiff = DateComparator.isLater(startTime, nearestRecord.node.start);
        if (nextDiff) {
            // 比较当前的开始时间，和记录的结束时间相差多少天
            diff = CalendarDateUtils.daysBetween(startTime, nearestRecord.node.end);
            diff = Math.abs(diff);
        } else {
            // 比较当前的开始时间，和记录的开始时间相差多少天
            diff = CalendarDateUtils.daysBetween(startTime, nearestRecord.node.start);
            diff = Math.abs(diff);
        }

        // A gap of five days or less merges the two ranges: the later end is kept, and the start
        // is the nearest record's start or the new one. Example: nearest 1..5, new 8..12, gap 3,
        // merged 1..12.
        boolean merged = diff <= 5;
        if (merged) {
            // 两个经期间隔相差时间小于 或等于5天 则重置 最大最小值
            if (nextDiff) {
                record.node.end = DateComparator.isLater(end, nearestRecord.node.end) ? end : nearestRecord.node.end;
                record.node.start = nearestRecord.node.start;
            } else {
                record.node.end = DateComparator.isLater(end, nearestRecord.node.end) ? end : nearestRecord.node.end;
                record.node.start = startTime;
            }
        } else {
            record.node.start = startTime;
            record.node.end = end;
        }

        // The neighbour on the far side is also checked through the nearest record's previous or
        // next link. A gap of five or less rejects the addition, merged or not.
        if (nearestRecord.previous != null && !nextDiff) {
            // 判断下一次，添加的数据时间已有的时间找对比
            diff = CalendarDateUtils.daysBetween(startTime, nearestRecord.previous.node.end);
            if (diff <= 5) {
                LogUtil.log("MenstruationManager", "添加数据无效...,距离上一次添加小于5天");
                return false;
            }
        } else if (nearestRecord.next != null && nextDiff) {
            diff = CalendarDateUtils.daysBetween(nearestRecord.next.node.start, startTime);
            if (diff <= 5) {
                LogUtil.log("MenstruationManager", "添加数据无效...,距离下一次添加小于5天");
                return false;
            }
        }

        // The merged record replaces the nearest one, so the old range does not remain beside the
        // combined range.
        if (merged) {
            dates.remove(nearestRecord);
        }
        dates.add(record);
        reSortData();
        return true;
    }

    public void remove(CalendarDate time) {
        if (time == null) {
            return;
        }

        // No record removed yet; an empty list just returns.
        if (dates == null || dates.isEmpty()) {
            return;
        }

        // 假设 时间 在经期时间范围内，则经期时间减一天。
        // 如果 只有当天相等 例如 经期开始等于结束同一天  则直接删除记录
        MenstruationRecord record;
        // Only the first matching record changes, and the break keeps an index-based removal from
        // skipping entries. Examples for range 1..5: removing 5 gives 1..4; removing 3 gives 1..3,
        // which keeps day 3; removing 1 drops the record.
        for (int i = 0; i < dates.size(); i++) {
            record = dates.get(i);
            if (record.node.end.equals(time)) {
                if (record.node.start.equals(record.node.end)) {
                    dates.remove(record);
                } else {
                    record.node.end = record.node.end.reduce(1);
                }
                break;
            } else if (isBetweenStartAndEnd(record.node.start, time, record.node.end)) {

                if (record.node.start.equals(time)) {
                    dates.remove(record);
                } else {
                    record.node.end = time;
                }
                break;
            }
        }

        reSortData();
    }

    /**
     * 修改月经期时间，
     *
     * @param date
     */
    public void updateMenstruation(CalendarDate date) {
        // Cuts the first record containing the date so it ends on that date. No reordering
        // follows, unlike add and remove.
        for (MenstruationRecord record : dates) {
            if (isBetweenStartAndEnd(record.node.start, date, record.node.end)) {
                record.node.end = date;
                break;
            }
        }
    }

    public boolean isEmpty() {
        return dates.isEmpty();
    }

    /**
     * Returns a new list holding the same record objects. Reordering it is harmless, but changing
     * a record's node affects this manager.
     */
    public List<MenstruationRecord> findList() {
        List<MenstruationRecord> list = new ArrayList<>();
        list.addAll(dates);
        return list;
    }

    /**
     * Last entry as left by reSortData, or null when empty.
     */
    public MenstruationRecord findMax() {
        return dates.isEmpty() ? null : dates.get(dates.size() - 1);
    }

    /**
     * First entry as left by reSortData, or null when empty.
     */
    public MenstruationRecord findMin() {
        return dates.isEmpty() ? null : dates.get(0);
    }

    public boolean isBetweenStartAndEnd(CalendarDate start, CalendarDate currentDate,
                                        CalendarDate end) {
        return mImpl.isBetweenStartAndEnd(start, currentDate, end);
    }

    public boolean isFertilePeriodDay(CalendarDate date) {
        return mImpl.isFertilePeriodDay(date, findList());
    }

    public boolean isOvulationDay(CalendarDate date) {
        return mImpl.isOvulationDay(date, findList());
    }

    public boolean isMenstruationDay(CalendarDate date) {
        return mImpl.isMenstruationDay(date, findList());
    }

    public boolean isPredictPeriodDay(CalendarDate date) {
        return mImpl.isPredictPeriodDay(date, findList());
    }

    /**
     * Hands the live list to the helper, which is the step refresh, add and remove rely on before
     * findMax and findMin are read.
     */
    private void reSortData() {
        mImpl.reSortData(dates);
    }

    private MenstruationRecord findMinDiffValue(CalendarDate value, List<MenstruationRecord> menstruationDatas) {
        return mImpl.findMinDiffValue(value, menstruationDatas);
    }

    /**
     * Zero counts as neither sign. A mix of negative and positive counts sorts by magnitude alone;
     * otherwise positives come first.
     */
    private void sortList(List<PeriodStatusResult> list) {
        if (list == null) {
            return;
        }

        boolean beforeData = false;
        boolean afterData = false;

        for (PeriodStatusResult result : list) {
            if (result.getDiffDays() < 0) {
                beforeData = true;
            } else if (result.getDiffDays() > 0) {
                afterData = true;
            }

            if (beforeData && afterData) {
                break;
            }

        }

        if (beforeData && afterData) {
            Collections.sort(list, SORE_RESULT_ABS);
        } else {
            Collections.sort(list, SORE_RESULT);
        }
    }


    /**
     * Positive counts come before negative ones, then smaller magnitudes first. Equal magnitudes
     * favour the higher getValueByStatus, so (PredictPeriod, 2) precedes (FertilePeriod, 2).
     */
    private final Comparator<PeriodStatusResult> SORE_RESULT = new Comparator<PeriodStatusResult>() {
        @Override
        public int compare(PeriodStatusResult lhs, PeriodStatusResult rhs) {
            if (lhs.getDiffDays() < 0 && rhs.getDiffDays() > 0) {
                return 1;
            } else if (lhs.getDiffDays() > 0 && rhs.getDiffDays() < 0) {
                return -1;
            }


            /**
             * 比较两个值
             */
            int diff = Math.abs(lhs.getDiffDays()) - Math.abs(rhs.getDiffDays());
            if (diff == 0) {
                return getValueByStatus(lhs.getStatus()) > getValueByStatus(rhs.getStatus()) ? -1 : 1;
            }

            return diff;
        }
    };

    /**
     * Smaller magnitude wins first. At equal magnitude, the positive count precedes the negative
     * one, then status breaks the tie as in SORE_RESULT.
     */
    private final Comparator<PeriodStatusResult> SORE_RESULT_ABS = new Comparator<PeriodStatusResult>() {
        @Override
        public int compare(PeriodStatusResult lhs, PeriodStatusResult rhs) {
            int diff = Math.abs(lhs.getDiffDays()) - Math.abs(rhs.getDiffDays());
            if (diff == 0) {
                if (lhs.getDiffDays() < 0 && rhs.getDiffDays() > 0) {
                    return 1;
                } else if (lhs.getDiffDays() > 0 && rhs.getDiffDays() < 0) {
                    return -1;
                }

                return getValueByStatus(lhs.getStatus()) > getValueByStatus(rhs.getStatus()) ? -1 : 1;
            }

            return diff;
        }
    };

    /**
     * 比较最新的一条经期数据
     * <p/>
     * 例如三年的经期数据，那么就直接比较预测最新这一个的预测时间
     *
     * @param menstruationRecord
     * @param differeceValue
     * @param date
     * @return
     */
    private boolean checkIsDateExpired(MenstruationRecord menstruationRecord, int differeceValue, CalendarDate date) {
        return mImpl.checkIsFutureDateExpired(menstruationRecord, differeceValue, date);
    }

    /**
     * Period statuses rank -1, fertile and ovulation -2, and any other status -3. Higher values
     * sort earlier on ties.
     */
    private int getValueByStatus(Status status) {
        switch (status) {
            case Menstruation:
            case PredictPeriod:
                return -1;

            case FertilePeriod:
            case Ovulation:
                return -2;
        }
        return -3;
    }

}
