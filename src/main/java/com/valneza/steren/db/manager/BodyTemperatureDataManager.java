/*
 * Builds chart data from stored body temperature records by filling in three hooks of
 * BaseDataManager. getData first lays out one empty bean per time slot for the chosen period: 24
 * for a day, 7 for a week, the month's day count for a month and 12 for a year. It then folds each
 * record into the slot its timestamp maps to, keeping the highest value in value1 and the lowest
 * in value2. parseValueRecently turns one record into a text-and-timestamp pair, and
 * parseDbToLocalData copies one record into a single bean.
 */
package com.valneza.steren.db.manager;

import com.valneza.steren.bean.page.BodyTemperatureBean;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.entity.BodyTemperatureEntity;
import com.valneza.steren.db.greendao.impls.BodyTemperatureImpl;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @描述 体温数据解析
 */
public class BodyTemperatureDataManager extends BaseDataManager<BodyTemperatureEntity, BodyTemperatureImpl, BodyTemperatureBean> {

    public BodyTemperatureDataManager() {
        // Ties this manager to BodyTemperatureImpl as its data-access type through the base
        // constructor.
        super(BodyTemperatureImpl.class);
    }

    /**
     * Returns the slots in time order, with their timestamps taken from TimeUtil for refDate and
     * each slot index. Each slot holds the max and min of the records that land in it, and a slot
     * with no records stays at 0/0.
     */
    @Override
    protected List<BodyTemperatureBean> getData(int refDate, List<BodyTemperatureEntity> list, DateTabLayout.EventType itemType) {
        List<BodyTemperatureBean> dataList = new ArrayList<>();
        BodyTemperatureBean oxygenBean;
        switch (itemType) {
            case DAY:
                // A new int array holds only zeros, so every slot starts at 0/0, which the fold
                // below reads as an empty slot.
                int[] temperatures = new int[24];

                for (int i = 0; i < 24; i++) {
                    oxygenBean = new BodyTemperatureBean();
                    oxygenBean.setTimeStamp(TimeUtil.getTimeStamp(refDate, i));
                    oxygenBean.setValue1(temperatures[i]);
                    oxygenBean.setValue2(temperatures[i]);
                    dataList.add(oxygenBean);
                }
                break;
            case WEEK:
                int[] temperaturesW = new int[7];
                for (int i = 0; i < 7; i++) {
                    oxygenBean = new BodyTemperatureBean();
                    oxygenBean.setTimeStamp(TimeUtil.getWeekStartTimeStamp(refDate, i));
                    oxygenBean.setValue1(temperaturesW[i]);
                    oxygenBean.setValue2(temperaturesW[i]);
                    dataList.add(oxygenBean);
                }
                break;
            case MONTH:
                // The number of slots is whatever TimeUtil.getDayOfMonth returns for refDate, so
                // getIndexForType must give an index below that count for every record in the
                // list.
                int dayOfMonth = TimeUtil.getDayOfMonth(refDate);
                int[] temperaturesM = new int[dayOfMonth];
                for (int i = 0; i < dayOfMonth; i++) {
                    oxygenBean = new BodyTemperatureBean();
                    oxygenBean.setTimeStamp(TimeUtil.getMonthStartTimeStamp(refDate, i));
                    oxygenBean.setValue1(temperaturesM[i]);
                    oxygenBean.setValue2(temperaturesM[i]);
                    dataList.add(oxygenBean);
                }
                break;
            case YEAR:
                int[] temperaturesY = new int[12];
                for (int i = 0; i < 12; i++) {
                    oxygenBean = new BodyTemperatureBean();
                    oxygenBean.setTimeStamp(TimeUtil.getYearStartTimeStamp(refDate, i));
                    oxygenBean.setValue1(temperaturesY[i]);
                    oxygenBean.setValue2(temperaturesY[i]);
                    dataList.add(oxygenBean);
                }
                break;
            default:
                // Any period type other than the four above fails here, before any record is read.
                throw new IllegalArgumentException("传参 itemtype错误！！");
        }

        for (BodyTemperatureEntity tHrEntity : list) {
            // getIndexForType turns the record's timestamp into a position in dataList. An index
            // outside the list makes get throw IndexOutOfBoundsException.
            int indexForType = getIndexForType(tHrEntity.getTimeStamp(), itemType);
            oxygenBean = dataList.get(indexForType);
            // A slot at 0/0 counts as empty, so its first record sets both ends. A record whose
            // value is 0 leaves the slot at 0/0, and the next record in that slot overwrites both
            // ends.
            if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {
                oxygenBean.setValue1(tHrEntity.getValue());
                oxygenBean.setValue2(tHrEntity.getValue());
                continue;
            }
            // Example: the values 36, 38 and 35 in one slot give 36/36, then 38/36, then 38/35.
            if (tHrEntity.getValue() > oxygenBean.getValue1()) {
                oxygenBean.setValue1(tHrEntity.getValue());
            }
            if (tHrEntity.getValue() < oxygenBean.getValue2()) {
                oxygenBean.setValue2(tHrEntity.getValue());
            }
        }

        return dataList;
    }

    @Override
    protected List<Object> parseValueRecently(BodyTemperatureEntity dataEntity) {
        // The value comes first, as text, and the raw timestamp comes second.
        return Arrays.asList(String.valueOf(dataEntity.getValue()), dataEntity.getTimeStamp());
    }

    @Override
    public BodyTemperatureBean parseDbToLocalData(BodyTemperatureEntity entity) {
        BodyTemperatureBean bean = new BodyTemperatureBean();
        // Only the timestamp and value1 are set, and value2 is left untouched.
        bean.setTimeStamp(entity.getTimeStamp());
        bean.setValue1(entity.getValue());
        return bean;
    }
}
