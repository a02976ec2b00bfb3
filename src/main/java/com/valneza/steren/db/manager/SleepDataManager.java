/*
 * Turns stored sleep records into SleepBean lists for the day, week, month and year views, and
 * supplies the values shown for the latest record. For a day, it parses the first record's detail
 * string into segments through parseDbToLocalData. For longer ranges, it first builds one zeroed
 * bean per slot and then fills slots from the records. Year slots are filled by querying each
 * month separately and averaging, while week and month slots take one record's values each. Slot
 * positions come from getIndexForType, and slot timestamps come from the TimeUtil start-timestamp
 * helpers, so the two must use the same zero-based ordering.
 */
package com.valneza.steren.db.manager;

import android.text.TextUtils;

import com.valneza.steren.bean.SleepBean;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.SleepEntity;
import com.valneza.steren.db.greendao.impls.SleepImpl;
import com.valneza.steren.db.greendao.interfaces.BaseInter;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SleepDataManager extends BaseDataManager<SleepEntity, SleepImpl, SleepBean> {

    public SleepDataManager() {
        super(SleepImpl.class);
    }

    @Override
    protected List<SleepBean> getData(int source, List<SleepEntity> list, DateTabLayout.EventType itemType) {
        List<SleepBean> beanList = new ArrayList<>();
        // A day view yields at most one bean: only the first record is used, and a record with
        // empty details gives an empty list rather than a zeroed bean.
        if (itemType == DateTabLayout.EventType.DAY) {
            if (!list.isEmpty()) {
                SleepEntity sleepEntity = list.get(0);
                if (!TextUtils.isEmpty(sleepEntity.getDetails())) {
                    beanList.add(parseDbToLocalData(sleepEntity));
                }
            }
            return beanList;
        }

        // Never filled, so it stays all zeros: every slot starts at 0, and only slots that match a
        // record get real values.
        int[] sleepData;

        switch (itemType) {
            case WEEK:
                sleepData = new int[7];
                for (int temp = 0; temp < sleepData.length; temp++) {
                    SleepBean sleepBean = new SleepBean();
                    sleepBean.setTimeStamp(TimeUtil.getWeekStartTimeStamp(source, temp));
                    sleepBean.setTotalTime(sleepData[temp]);
                    sleepBean.setDeepTime(sleepData[temp]);
                    sleepBean.setLightTime(sleepData[temp]);
                    sleepBean.setAwakeTime(sleepData[temp]);
                    beanList.add(sleepBean);
                }
                break;
            case MONTH:
                // One slot per day of the month from TimeUtil.getDayOfMonth, e.g. 30 slots for a
                // 30-day month.
                sleepData = new int[TimeUtil.getDayOfMonth(source)];
                for (int temp = 0; temp < sleepData.length; temp++) {
                    SleepBean sleepBean = new SleepBean();
                    sleepBean.setTimeStamp(TimeUtil.getMonthStartTimeStamp(source, temp));
                    sleepBean.setTotalTime(sleepData[temp]);
                    sleepBean.setDeepTime(sleepData[temp]);
                    sleepBean.setLightTime(sleepData[temp]);
                    sleepBean.setAwakeTime(sleepData[temp]);
                    beanList.add(sleepBean);
                }
                break;
            case YEAR:
                sleepData = new int[12];
                for (int temp = 0; temp < 12; temp++) {
                    SleepBean sleepBean = new SleepBean();
                    sleepBean.setTimeStamp(TimeUtil.getYearStartTimeStamp(source, temp));
                    sleepBean.setTotalTime(sleepData[temp]);
                    sleepBean.setDeepTime(sleepData[temp]);
                    sleepBean.setLightTime(sleepData[temp]);
                    sleepBean.setAwakeTime(sleepData[temp]);
                    beanList.add(sleepBean);
                }
                break;
            default:
                // Any type other than DAY, WEEK, MONTH or YEAR is rejected here, before any
                // querying.
                throw new IllegalArgumentException("传参 itemtype错误！！");
        }

        // In the year view the passed list is not read; each month is queried on its own with a
        // month index of 12 * source + i, e.g. source 1 and i 2 give 14.
        if (itemType == DateTabLayout.EventType.YEAR) {
            for (int i = 0; i < 12; i++) {
                List<SleepEntity> entitiesForMonth = DbHelper.from(SleepImpl.class).queryFroDate(12 * source + i, BaseInter.Type.MONTH);
                if (entitiesForMonth != null && entitiesForMonth.size() != 0) {
                    int N = 0;
                    int totalTime = 0;
                    int deepTime = 0;
                    int lightTime = 0;
                    int awakeTime = 0;
                    for (int j = 0; j < entitiesForMonth.size(); j++) {
                        SleepEntity sleepEntity = entitiesForMonth.get(j);
                        // Records with a zero total are left out of both the sums and the count,
                        // so nights with no sleep don't pull the average down; e.g. totals 400,
                        // 500 and 0 give N = 2 and an average of 450, truncated by integer
                        // division.
                        if (sleepEntity.getTotal() != 0) {
                            N++;
                            totalTime += sleepEntity.getTotal();
                            deepTime += sleepEntity.getDeep();
                            lightTime += sleepEntity.getLight();
                            awakeTime += sleepEntity.getAwake();
                        }
                    }
                    if (N > 0) {
                        // The slot is taken from the first record's month even if that record had
                        // a zero total; month 3 lands at index 2.
                        int indexForType = TimeUtil.getMonthOfYearByTimeStamp(entitiesForMonth.get(0).getTimeStamp()) - 1;
                        SleepBean bean = beanList.get(indexForType);
                        bean.setTotalTime(totalTime / N);
                        bean.setDeepTime(deepTime / N);
                        bean.setLightTime(lightTime / N);
                        bean.setAwakeTime(awakeTime / N);
                        beanList.set(indexForType, bean);
                    }
                }
            }

        } else {
            // Each record replaces the slot's values rather than adding to them, so if two records
            // map to one slot the later one wins.
            for (SleepEntity sleepEntity : list) {
                int indexForType = getIndexForType(sleepEntity.getTimeStamp(), itemType);

                SleepBean bean = beanList.get(indexForType);
                bean.setTotalTime(sleepEntity.getTotal());
                bean.setDeepTime(sleepEntity.getDeep());
                bean.setLightTime(sleepEntity.getLight());
                bean.setAwakeTime(sleepEntity.getAwake());
            }
        }

        return beanList;
    }

    @Override
    protected List<Object> parseValueRecently(SleepEntity sleepEntity) {
        // Order is total, deep, light, awake, timestamp; getEmptyRecently keeps the same order and
        // length.
        return Arrays.asList((Object) sleepEntity.getTotal(),
                sleepEntity.getDeep(),
                sleepEntity.getLight(),
                sleepEntity.getAwake(),
                sleepEntity.getTimeStamp());
    }

    @Override
    protected List<Object> getEmptyRecently() {
        // Zeros in the same order as parseValueRecently, stamped with today so the empty state
        // still carries a date.
        return Arrays.asList((Object) 0,
                0,
                0,
                0,
                TimeUtil.getTodayTimestamp());
    }

    @Override
    public SleepBean parseDbToLocalData(SleepEntity sleepEntity) {
        SleepBean sleepBean = new SleepBean();
        // Empty details return a bean with no totals or timestamp set.
        if (TextUtils.isEmpty(sleepEntity.getDetails())) {
            return sleepBean;
        }
        String replace = sleepEntity.getDetails()
                .replace("[", "").replace("]", "");
        // After the brackets are removed, the details are read as comma-separated parts: every
        // part except the last two is a start-end segment, then comes the start time, then the end
        // time; e.g. [100-200,200-300,90,400] gives two segments, start 90 and end 400.
        String[] strings = replace.split(",");

        sleepBean.setTotalTime(sleepEntity.getTotal());
        sleepBean.setDeepTime(sleepEntity.getDeep());
        sleepBean.setLightTime(sleepEntity.getLight());
        sleepBean.setAwakeTime(sleepEntity.getAwake());
        sleepBean.setTimeStamp(sleepEntity.getTimeStamp());

        List<SleepBean.SleepItem> sleepItemList = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            // Start and end are parsed outside the try, so a non-numeric value here throws out of
            // the method.
            if (i == strings.length - 2) {
                sleepBean.setStartTime(Integer.parseInt(strings[i]));
                continue;
            }
            if (i == strings.length - 1) {
                sleepBean.setEndTime(Integer.parseInt(strings[i]));
                // Segments are attached only when the last part is reached, after all earlier
                // parts have been collected.
                sleepBean.setSleepItems(sleepItemList);
                continue;
            }
            try {
                // Parts without a dash are skipped, and a dash part that fails to parse is logged
                // and dropped, so the other segments still load.
                if (strings[i].contains("-")) {
                    String[] split = strings[i].split("-");
                    int startTime = Integer.parseInt(split[0]);
                    int endTime = Integer.parseInt(split[1]);
                    SleepBean.SleepItem sleepItem = new SleepBean.SleepItem(startTime, endTime);
                    sleepItemList.add(sleepItem);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sleepBean;
    }
}
