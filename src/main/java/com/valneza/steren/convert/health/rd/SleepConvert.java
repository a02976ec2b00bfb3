/*
 * Turns groups of raw watch sleep records into one SleepData per group. Each record is a
 * timestamped mode: 0 awake, 1 light or 2 deep. Each group gets minutes per stage, a list of timed
 * stage items, and start and end times as minutes of the day. Each group is cut off at midnight
 * after its last record's day when its first and last records share a calendar day, otherwise at
 * 09:00 on the last record's day, and getMaxSize says how many records to use. Every record closes
 * the interval opened by the record before it, so that interval's minutes go to the earlier
 * record's mode. Totals and start/end times sit in two maps keyed by group index and are joined at
 * the end.
 */
package com.valneza.steren.convert.health.rd;

import com.veldetra.sdk.bean.SleepData;
import com.valneza.steren.convert.base.Convert;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;
import com.rd.rdnordic.bean.agreement.NordicSleepBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepConvert implements Convert<List<SleepConvert.SleepConvertData>, List<SleepData>> {
    @Override
    public List<SleepData> apply(List<SleepConvertData> sleepDataList) {
        // Empty input returns a shared immutable empty list and skips the debug logging.
        if (sleepDataList.isEmpty()) {
            return Collections.emptyList();
        }
        // The counter only numbers groups in the debug log; watch dates are milliseconds, so they
        // are divided by 1000 before formatting.
        int count_a = 0;

        for (SleepConvertData data : sleepDataList) {
            count_a++;
            for (NordicSleepBean.Sleep sleep : data.getSleeps()) {
                LogUtil.d("睡眠原始数据:"
                        + "count :" + count_a + "mode :" + sleep.getMode() + " 时间:" + TimeUtil.formatTime(sleep.getWatchDate() / 1000, "yyyy-MM-dd HH:mm:ss"));
            }
        }

        //存储最终数据
        Map<Integer, SleepData> sleepDatas = new HashMap<>();
        //存储临时数据，用于计算开始时间和结束时间
        Map<Integer, SleepTempData> sleepTempDatas = new HashMap<>();

        // These carry the previous record from one inner iteration to the next; they are reseeded
        // at each group's first record, so nothing leaks between groups.
        int lastMode = -1;
        long lastWatchDate = -1;


        for (int index = 0; index < sleepDataList.size(); index++) {
            List<NordicSleepBean.Sleep> sleeps = sleepDataList.get(index).getSleeps();
            // A group needs at least two records to form even one interval.
            if (sleeps.size() < 2) {
                continue;
            }

            int sleepSize = sleeps.size();
            Calendar calendar = Calendar.getInstance();
            //获取最后一条数据 时间
            calendar.setTimeInMillis(sleeps.get(sleepSize - 1).getWatchDate());
            int y1 = calendar.get(Calendar.YEAR);
            int m1 = calendar.get(Calendar.MONTH);
            int d1 = calendar.get(Calendar.DATE);


            Calendar calendar1 = Calendar.getInstance();
            //获取第一条数据 时间
            calendar1.setTimeInMillis(sleeps.get(0).getWatchDate());
            int y2 = calendar1.get(Calendar.YEAR);
            int m2 = calendar1.get(Calendar.MONTH);
            int d2 = calendar1.get(Calendar.DATE);


            //计算结束时间
            Calendar calendar2 = Calendar.getInstance();

            // 获取最后一条和第一条数据，在同一天的时候，计算从当前天到第二天0点的分钟数
            if (y2 == y1 && m1 == m2 && d1 == d2) {
                //同一天数据
                calendar2.set(y1, m1, d1, 24, 0);

            } else {
                // Like the 24:00 case, which rolls leniently to 00:00 of the next day, only hour
                // and minute are set here, so seconds and milliseconds keep the current clock's
                // values.
                calendar2.set(y1, m1, d1, 9, 0);
            }

            // getMaxSize returns the count of records up to and including the first one after the
            // cutoff; if even the first record is past the cutoff it returns 1 and the group is
            // skipped.
            int maxSize = getMaxSize(sleeps);

            if (maxSize < 2) {
                continue;
            }

            // Example with a 09:00 cutoff: records 22:00 light, 23:30 deep, 08:00 awake, 10:00
            // light, 11:00 deep give maxSize 4; the items are 0 light, 90 light, 510 deep and then
            // 60 awake (08:00 to the cutoff), and the end becomes 540.
            for (int i = 0; i < maxSize; i++) {
                NordicSleepBean.Sleep sleep = sleeps.get(i);
                Calendar calendar3 = Calendar.getInstance();
                calendar3.setTimeInMillis(sleep.getWatchDate());

                SleepData sleepData = sleepDatas.get(index);
                int deepTime;
                int lightTime;
                int wakeTime;
                List<SleepData.Item> items;

                // The group's SleepData is made at its first record; its day comes from the
                // group's final record, even when that record lies past the cutoff.
                if (sleepData == null) {

                    sleepData = new SleepData();
                    sleepData.setDay(TimeUtil.getDiffCurrentDays(sleeps.get(sleeps.size() - 1).getWatchDate()));
                    sleepDatas.put(index, sleepData);

                    // Seeding with the first record makes its spot zero, so the first item always
                    // has time 0 and the first record's mode.
                    lastMode = sleep.getMode();
                    lastWatchDate = sleep.getWatchDate();

                    deepTime = 0;
                    lightTime = 0;
                    wakeTime = 0;
                    items = new ArrayList<>();

                    sleepData.setItems(items);

                } else {

                    deepTime = sleepData.getDeep();
                    lightTime = sleepData.getLight();
                    wakeTime = sleepData.getAwake();
                    items = sleepData.getItems();

                }

                // The temp entry is made alongside the SleepData, so both maps always hold the
                // same group keys.
                SleepTempData sleepTempData = sleepTempDatas.get(index);

                if (sleepTempData == null) {
                    sleepTempData = new SleepTempData();
                    sleepTempDatas.put(index, sleepTempData);
                }

                if (i == 0) {
                    sleepTempData.startTime = getDate(sleep.getWatchDate());
                }

                sleepTempData.endTime = getDate(sleep.getWatchDate());

                SleepData.Item item = new SleepData.Item();

                // This fires only when the cutoff dropped records. Record i is past the cutoff, so
                // the time from record i-1 to the cutoff goes to record i-1's mode, and the end
                // time becomes the cutoff. If the record past the cutoff is the list's last,
                // maxSize equals size, and its full gap is credited in the else branch instead.
                if (i == maxSize - 1 && maxSize != sleeps.size()) {
                    int lastIndex = i - 1;
                    NordicSleepBean.Sleep lastSleep = sleeps.get(lastIndex);
                    // Math.abs keeps the span positive, and integer division by 60000 drops any
                    // partial minute.
                    int spot = (int) (Math.abs(calendar2.getTimeInMillis() - lastSleep.getWatchDate()) / 60000);
                    int lastIndexMode = lastSleep.getMode();

                    switch (lastIndexMode) {
                        case 0: //醒着
                            sleepData.setAwake(wakeTime + spot);
                            item.setTime(spot);
                            item.setState(0);
                            break;
                        case 1: //浅睡眠
                            sleepData.setLight(lightTime + spot);
                            item.setTime(spot);
                            item.setState(1);
                            break;
                        case 2: //深睡眠
                            sleepData.setDeep(deepTime + spot);
                            item.setTime(spot);
                            item.setState(2);
                            break;
                        // An unknown mode changes no totals, but the item is still added with its
                        // default time and state.
                        default:
                            break;

                    }


                    sleepTempData.endTime = getDate(calendar2.getTimeInMillis());
                } else {

                    // This is the minutes since the previous record, credited to the previous
                    // record's mode; for example, 23:30 after 22:00 light adds 90 to light.
                    int spot = (int) (Math.abs(sleep.getWatchDate() - lastWatchDate) / 60000);
                    switch (lastMode) {
                        case 0: //醒着
                            sleepData.setAwake(wakeTime + spot);
                            item.setTime(spot);
                            item.setState(0);
                            break;
                        case 1: //浅睡眠
                            sleepData.setLight(lightTime + spot);
                            item.setTime(spot);
                            item.setState(1);
                            break;
                        case 2: //深睡眠
                            sleepData.setDeep(deepTime + spot);
                            item.setTime(spot);
                            item.setState(2);
                            break;
                        default:
                            break;
                    }
                }
                items.add(item);

                // These update only after the item is built, so the next record credits this
                // record's mode.
                lastMode = sleep.getMode();
                lastWatchDate = sleep.getWatchDate();

            }

        }

        // Groups skipped above appear in neither map, so every key here has a SleepData.
        for (int index : sleepTempDatas.keySet()) {
            SleepTempData sleepTempData = sleepTempDatas.get(index);

            SleepData sleepData = sleepDatas.get(index);
            sleepData.setStartTime(sleepTempData.startTime);
            sleepData.setEndTime(sleepTempData.endTime);

        }

        // HashMap makes no promise that values come back in group-index order.
        return new ArrayList<>(sleepDatas.values());
    }


    /**
     * Start and end are minutes of the day from getDate, with no date part.
     */
    private static class SleepTempData {

        public int startTime;
        public int endTime;
    }

    /**
     * This rebuilds the same cutoff as apply and scans the records in order.
     */
    private int getMaxSize(List<NordicSleepBean.Sleep> sleeps) {
        int sleepSize = sleeps.size();
        Calendar calendar = Calendar.getInstance();
        //获取最后一条数据 时间
        calendar.setTimeInMillis(sleeps.get(sleepSize - 1).getWatchDate());
        int y1 = calendar.get(Calendar.YEAR);
        int m1 = calendar.get(Calendar.MONTH);
        int d1 = calendar.get(Calendar.DATE);


        //获取第一条数据 时间
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(sleeps.get(0).getWatchDate());
        int y2 = calendar1.get(Calendar.YEAR);
        int m2 = calendar1.get(Calendar.MONTH);
        int d2 = calendar1.get(Calendar.DATE);

        //计算结束时间
        Calendar calendar2 = Calendar.getInstance();

        // 获取最后一条和第一条数据，在同一天的时候，计算从当前天到第二天0点的分钟数
        if (y2 == y1 && m1 == m2 && d1 == d2) {
            //同一天数据
            calendar2.set(y1, m1, d1, 24, 0);

        } else {
            calendar2.set(y1, m1, d1, 9, 0);
        }

        int maxIndex = 0;

        for (int i = 0; i < sleepSize; i++) {
            // The comparison is strict, so a record exactly at the cutoff stays inside and the
            // scan goes on.
            if (sleeps.get(i).getWatchDate() > calendar2.getTimeInMillis()) {
                return i + 1;
            }
            maxIndex = i;
        }

        // If no record is past the cutoff, every record is used and this returns the list size.
        return maxIndex + 1;
    }

    //计算时间 到分钟
    private int getDate(long timeMillis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        // For example, 23:30 gives 1410. The date is dropped, so an end after midnight can be
        // smaller than the start.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }



    /**
     * This holds one group's records, one element per group in apply's input; the list is never
     * null after construction, and addSleeps appends in the order given.
     */
    public static class SleepConvertData {

        public List<NordicSleepBean.Sleep> sleeps;

        public SleepConvertData() {
            sleeps = new ArrayList<>();
        }


        public List<NordicSleepBean.Sleep> getSleeps() {
            return sleeps;
        }

        public void addSleeps(List<NordicSleepBean.Sleep> sleeps) {
            this.sleeps.addAll(sleeps);
        }

    }
}
