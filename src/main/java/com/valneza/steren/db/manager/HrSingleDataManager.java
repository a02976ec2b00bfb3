/*
 * Turns single heart-rate measurements into max/min chart beans for a day, week, month or year
 * view around refDate. getData builds empty slots first and then places each record's average in
 * the slot its timestamp maps to. Day slots are updated inline, while the longer views go through
 * calcHRMaxMin. value1 holds the highest average in a slot and value2 the lowest, with 0/0 meaning
 * no data.
 */
package com.valneza.steren.db.manager;

import com.valneza.steren.bean.page.OxygenBean;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.entity.HeartRateEntity;
import com.valneza.steren.db.greendao.impls.HeartRateImpl;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @描述 心率单次数据解析
 */
public class HrSingleDataManager
        extends BaseDataManager<HeartRateEntity, HeartRateImpl, OxygenBean> {

    public HrSingleDataManager() {
        // HeartRateImpl is handed to the base class as the data-access type.
        super(HeartRateImpl.class);
    }

    /**
     * The result has 24, 7, the month's day count, or 12 beans, timed through TimeUtil from
     * refDate and the slot index.
     */
    @Override
    protected List<OxygenBean> getData(int refDate, List<HeartRateEntity> list, DateTabLayout.EventType itemType) {
        List<OxygenBean> dataList = new ArrayList<>();
        OxygenBean oxygenBean;
        switch (itemType) {
            case DAY:
                // The day view has 24 slots, and a new int array starts each one at 0/0.
                int[] day288HeartRate = new int[24];

                for (int i = 0; i < day288HeartRate.length; i++) {
                    oxygenBean = new OxygenBean();
                    oxygenBean.setTimeStamp(TimeUtil.getTimeStamp(refDate, i));
                    oxygenBean.setValue1(day288HeartRate[i]);
                    oxygenBean.setValue2(day288HeartRate[i]);
                    dataList.add(oxygenBean);
                }
                break;
            case WEEK:
                int[] day288HeartRateW = new int[7];
                for (int i = 0; i < 7; i++) {
                    oxygenBean = new OxygenBean();
                    oxygenBean.setTimeStamp(TimeUtil.getWeekStartTimeStamp(refDate, i));
                    oxygenBean.setValue1(day288HeartRateW[i]);
                    oxygenBean.setValue2(day288HeartRateW[i]);
                    dataList.add(oxygenBean);
                }
                break;
            case MONTH:
                int dayOfMonth = TimeUtil.getDayOfMonth(refDate);
                int[] day288HeartRateM = new int[dayOfMonth];
                for (int i = 0; i < dayOfMonth; i++) {
                    oxygenBean = new OxygenBean();
                    oxygenBean.setTimeStamp(TimeUtil.getMonthStartTimeStamp(refDate, i));
                    oxygenBean.setValue1(day288HeartRateM[i]);
                    oxygenBean.setValue2(day288HeartRateM[i]);
                    dataList.add(oxygenBean);
                }
                break;
            case YEAR:
                int[] day288HeartRateY = new int[12];
                for (int i = 0; i < 12; i++) {
                    oxygenBean = new OxygenBean();
                    oxygenBean.setTimeStamp(TimeUtil.getYearStartTimeStamp(refDate, i));
                    oxygenBean.setValue1(day288HeartRateY[i]);
                    oxygenBean.setValue2(day288HeartRateY[i]);
                    dataList.add(oxygenBean);
                }
                break;
        }

        for (HeartRateEntity tHrEntity : list) {
            // getIndexForType maps the timestamp to a slot position; an index past the end throws
            // IndexOutOfBoundsException.
            int indexForType = getIndexForType(tHrEntity.getTimeStamp(), itemType);
            oxygenBean = dataList.get(indexForType);
            // value1 is only ever raised and value2 only lowered after both start equal, so value1
            // never falls below value2. A value above value1 therefore cannot also be below
            // value2, and this else-if chain gives the same result as two separate checks.
            if (itemType == DateTabLayout.EventType.DAY) {
                if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {
                    // The record's average is the only reading used for its slot.
                    oxygenBean.setValue1(tHrEntity.getAvg());
                    oxygenBean.setValue2(tHrEntity.getAvg());
                } else if (tHrEntity.getAvg() > oxygenBean.getValue1()) {
                    oxygenBean.setValue1(tHrEntity.getAvg());
                } else if (tHrEntity.getAvg() < oxygenBean.getValue2()) {
                    oxygenBean.setValue2(tHrEntity.getAvg());
                }
                // Day records are fully handled here, so they skip calcHRMaxMin.
                continue;
            }

            // calcHRMaxMin updates the bean inside the list and returns it, so this set stores the
            // same object again.
            oxygenBean = calcHRMaxMin(dataList, tHrEntity, indexForType);
            dataList.set(indexForType, oxygenBean);
        }

        return dataList;
    }

    /**
     * Merges one record's average into the bean at indexForType; a bean at 0/0 takes that average
     * for both ends.
     */
    private OxygenBean calcHRMaxMin(List<OxygenBean> hrMaxMinBeans, HeartRateEntity hrEntity, int indexForType) {
        OxygenBean hrMaxMinBean = hrMaxMinBeans.get(indexForType);

        if (hrMaxMinBean.getValue1() == 0 && hrMaxMinBean.getValue2() == 0) {
            hrMaxMinBean.setValue1(hrEntity.getAvg());
            hrMaxMinBean.setValue2(hrEntity.getAvg());
        } else {
            // Example: the averages 72, 68 and 90 give 72/72, then 72/68, then 90/68.
            if (hrEntity.getAvg() > hrMaxMinBean.getValue1()) {
                hrMaxMinBean.setValue1(hrEntity.getAvg());
            }
            if (hrEntity.getAvg() < hrMaxMinBean.getValue2()) {
                hrMaxMinBean.setValue2(hrEntity.getAvg());
            }
        }
        return hrMaxMinBean;
    }

    @Override
    protected List<Object> parseValueRecently(HeartRateEntity dataEntity) {
        // The average comes first, as text, followed by the timestamp.
        return Arrays.asList(String.valueOf(dataEntity.getAvg()), dataEntity.getTimeStamp());
    }

    @Override
    public OxygenBean parseDbToLocalData(HeartRateEntity entity) {
        // No single bean is built for these records, so callers receive null.
        return null;
    }
}
