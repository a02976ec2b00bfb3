/*
 * Converts stored pressure records into chart beans for the BaseDataManager views. getData creates
 * zeroed slots for the chosen period and then merges each record into the slot chosen from its
 * timestamp, keeping the peak in value1 and the lowest reading in value2. parseValueRecently gives
 * the value as text with its timestamp, and parseDbToLocalData copies one record into one bean.
 */
package com.valneza.steren.db.manager;

import com.valneza.steren.bean.page.PressureBean;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.entity.PressureEntity;
import com.valneza.steren.db.greendao.impls.PressureImpl;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @描述 压力数据解析
 */
public final class PressureDataManager extends BaseDataManager<PressureEntity, PressureImpl, PressureBean> {

    public PressureDataManager() {
        // PressureImpl becomes the data-access class through the base constructor.
        super(PressureImpl.class);
    }


    /**
     * The slot count is 24, 7, the month's day count or 12, and each slot's timestamp comes from
     * TimeUtil for refDate and its index.
     */
    @Override
    protected List<PressureBean> getData(int refDate, List<PressureEntity> list, DateTabLayout.EventType itemType) {
        List<PressureBean> dataList = new ArrayList<>();
        PressureBean oxygenBean;
        switch (itemType) {
            case DAY:
                // Zeros from the new array mark every slot as empty (0/0) until a record arrives.
                int[] pressures = new int[24];

                for (int i = 0; i < 24; i++) {
                    oxygenBean = new PressureBean();
                    oxygenBean.setTimeStamp(TimeUtil.getTimeStamp(refDate, i));
                    oxygenBean.setValue1(pressures[i]);
                    oxygenBean.setValue2(pressures[i]);
                    dataList.add(oxygenBean);
                }
                break;
            case WEEK:
                int[] pressuresW = new int[7];
                for (int i = 0; i < 7; i++) {
                    oxygenBean = new PressureBean();
                    oxygenBean.setTimeStamp(TimeUtil.getWeekStartTimeStamp(refDate, i));
                    oxygenBean.setValue1(pressuresW[i]);
                    oxygenBean.setValue2(pressuresW[i]);
                    dataList.add(oxygenBean);
                }
                break;
            case MONTH:
                // The month view's length comes from TimeUtil.getDayOfMonth, so every record must
                // map to an index below it.
                int dayOfMonth = TimeUtil.getDayOfMonth(refDate);
                int[] pressuresM = new int[dayOfMonth];
                for (int i = 0; i < dayOfMonth; i++) {
                    oxygenBean = new PressureBean();
                    oxygenBean.setTimeStamp(TimeUtil.getMonthStartTimeStamp(refDate, i));
                    oxygenBean.setValue1(pressuresM[i]);
                    oxygenBean.setValue2(pressuresM[i]);
                    dataList.add(oxygenBean);
                }
                break;
            case YEAR:
                int[] pressuresY = new int[12];
                for (int i = 0; i < 12; i++) {
                    oxygenBean = new PressureBean();
                    oxygenBean.setTimeStamp(TimeUtil.getYearStartTimeStamp(refDate, i));
                    oxygenBean.setValue1(pressuresY[i]);
                    oxygenBean.setValue2(pressuresY[i]);
                    dataList.add(oxygenBean);
                }
                break;
            default:
                // Unknown period types are rejected here, before any record is merged.
                throw new IllegalArgumentException("传参 itemtype错误！！");
        }

        for (PressureEntity tHrEntity : list) {
            // The index from getIndexForType selects a slot, and one outside the list throws
            // IndexOutOfBoundsException.
            int indexForType = getIndexForType(tHrEntity.getTimeStamp(), itemType);
            oxygenBean = dataList.get(indexForType);
            // An empty 0/0 slot takes the first value for both ends. A value of 0 leaves it empty,
            // so the next value replaces both ends.
            if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {
                oxygenBean.setValue1(tHrEntity.getValue());
                oxygenBean.setValue2(tHrEntity.getValue());
                continue;
            }
            if (tHrEntity.getValue() > oxygenBean.getValue1()) {
                oxygenBean.setValue1(tHrEntity.getValue());
                // Skipping the minimum check here does not change the result: value1 is never
                // below value2, so a value above value1 cannot be below value2.
                continue;
            }
            if (tHrEntity.getValue() < oxygenBean.getValue2()) {
                // Example: the readings 40, 55 and 30 give 40/40, then 55/40, then 55/30.
                oxygenBean.setValue2(tHrEntity.getValue());
            }
        }

        return dataList;
    }

    @Override
    protected List<Object> parseValueRecently(PressureEntity dataEntity) {
        // The first element is the value as text, and the second is the timestamp.
        return Arrays.asList(String.valueOf(dataEntity.getValue()), dataEntity.getTimeStamp());
    }

    @Override
    public PressureBean parseDbToLocalData(PressureEntity pressureEntity) {
        PressureBean bean = new PressureBean();
        bean.setTimeStamp(pressureEntity.getTimeStamp());
        // Only value1 takes the reading; value2 is not set here.
        bean.setValue1(pressureEntity.getValue());
        return bean;
    }
}
