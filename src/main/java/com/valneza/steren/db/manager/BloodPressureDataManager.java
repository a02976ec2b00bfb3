/*
 * Builds blood-pressure chart buckets and latest-value lists from stored systolic and diastolic
 * rows. getData lays out one zeroed OxygenBean per hour, weekday, day of month or month. Per
 * bucket, it keeps the highest sbp in value1 and the lowest dbp in value2. Placeholders and latest
 * values both carry two numbers plus a timestamp.
 */
package com.valneza.steren.db.manager;

import com.valneza.steren.bean.page.OxygenBean;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.entity.BloodPressureEntity;
import com.valneza.steren.db.greendao.impls.BloodPressureImpl;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BloodPressureDataManager extends BaseDataManager<BloodPressureEntity, BloodPressureImpl, OxygenBean> {
    public BloodPressureDataManager() {
        super(BloodPressureImpl.class);
    }

    @Override
    protected List<OxygenBean> getData(int dateIndex, List<BloodPressureEntity> list, DateTabLayout.EventType itemType) {

        int length;
        List<OxygenBean> data = new ArrayList<>();
        switch (itemType) {
            case DAY:
                length = 24;
                // This all-zero array makes each bean start at 0/0, which the fill loop reads as
                // no reading yet.
                int [] dayValues= new int[length];
                for (int i = 0; i < length; i++) {
                    long temp = TimeUtil.getTimeStamp(dateIndex, i);
                    OxygenBean bean = new OxygenBean();
                    bean.setTimeStamp(temp);
                    bean.setValue1(dayValues[i]);
                    bean.setValue2(dayValues[i]);
                    data.add(bean);
                }
                break;
            case WEEK:
                length = 7;
                int [] weekValues= new int[length];
                for (int i = 0; i < length; i++) {
                    long temp = TimeUtil.getWeekStartTimeStamp(dateIndex, i);
                    OxygenBean bean = new OxygenBean();
                    bean.setTimeStamp(temp);
                    bean.setValue1(weekValues[i]);
                    bean.setValue2(weekValues[i]);
                    data.add(bean);
                }
                break;
            case MONTH:
                // There is one bucket per day of the selected month, so a day-of-month slot minus
                // 1 fits the list.
                length = TimeUtil.getDayOfMonth(dateIndex);
                int [] monthValues= new int[length];
                for (int i = 0; i < length; i++) {
                    long temp = TimeUtil.getMonthStartTimeStamp(dateIndex, i);
                    OxygenBean bean = new OxygenBean();
                    bean.setTimeStamp(temp);
                    bean.setValue1(monthValues[i]);
                    bean.setValue2(monthValues[i]);
                    data.add(bean);
                }
                break;
            case YEAR:
                length = 12;
                int [] yearValues= new int[length];
                for (int i = 0; i < length; i++) {
                    long temp = TimeUtil.getYearStartTimeStamp(dateIndex, i);
                    OxygenBean bean = new OxygenBean();
                    bean.setTimeStamp(temp);
                    bean.setValue1(yearValues[i]);
                    bean.setValue2(yearValues[i]);
                    data.add(bean);
                }
                break;
            default:
                throw new IllegalArgumentException("传参 itemtype错误！！");
        }

        // Each row's slot comes from getIndexForType on its own timestamp, so rows must fall
        // within the span the buckets were built for.
        for (BloodPressureEntity entity : list) {
            int index = getIndexForType(entity.getTimeStamp(), itemType);
            OxygenBean existBean = data.get(index);
            // Day view: value1 and value2 are each seeded when that side alone is 0. Example in
            // one hour: 120/80 gives 120/80, then 130/85 raises value1 to 130, then 118/75 lowers
            // value2 to 75, ending at 130/75.
            if (itemType == DateTabLayout.EventType.DAY) {
                // 日： 画 折线，并传入最大最小值
                if (existBean.getValue1() == 0 || entity.getSbp() > existBean.getValue1()) {
                    existBean.setValue1(entity.getSbp());
                }
                if (existBean.getValue2() == 0 || entity.getDbp() < existBean.getValue2()) {
                    existBean.setValue2(entity.getDbp());
                }
            } else {
                // 周、月、年：画柱状
                if (existBean.getValue1() == 0 && existBean.getValue2() == 0) {
                    // Week, month and year: both sides are seeded together only while the bucket
                    // is still 0/0. After that, sbp can only raise value1 and dbp can only lower
                    // value2.
                    existBean.setValue1(entity.getSbp());
                    existBean.setValue2(entity.getDbp());
                } else {
                    if (entity.getSbp() > existBean.getValue1()) {
                        existBean.setValue1(entity.getSbp());
                    }
                    if (entity.getDbp() < existBean.getValue2()) {
                        existBean.setValue2(entity.getDbp());
                    }
                }
            }
        }

        return data;
    }

    @Override
    protected List<Object> getEmptyRecently() {
        // Three entries to match parseValueRecently: two "--" texts for sbp and dbp, then a zero
        // timestamp.
        return Arrays.asList(EMPTY_DATA, EMPTY_DATA, 0L);
    }

    @Override
    protected List<Object> parseValueRecently(BloodPressureEntity data) {
        // The order is sbp text, dbp text, then timestamp, the same as the placeholder.
        return Arrays.asList(String.valueOf(data.getSbp()), String.valueOf(data.getDbp()), data.getTimeStamp());
    }

    @Override
    public OxygenBean parseDbToLocalData(BloodPressureEntity data) {
        OxygenBean bloodPressureBean = new OxygenBean();
        bloodPressureBean.setTimeStamp(data.getTimeStamp());
        // Unlike the single-value managers, both bean values are filled here: value1 with sbp and
        // value2 with dbp.
        bloodPressureBean.setValue1(data.getSbp());
        bloodPressureBean.setValue2(data.getDbp());
        return bloodPressureBean;
    }
}
