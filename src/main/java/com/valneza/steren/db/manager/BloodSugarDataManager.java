/*
 * Builds blood-sugar chart buckets and the latest-value list. getData lays out one zeroed
 * BloodSugarBean per hour, weekday, day of month or month, each stamped by TimeUtil. It then folds
 * each queried row into the bucket picked by getIndexForType, keeping the highest value in value1
 * and the lowest in value2. A bucket still at 0/0 had no reading.
 */
package com.valneza.steren.db.manager;

import com.valneza.steren.bean.page.BloodSugarBean;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.entity.BloodSugarEntity;
import com.valneza.steren.db.greendao.impls.BloodSugarImpl;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BloodSugarDataManager extends BaseDataManager<BloodSugarEntity, BloodSugarImpl, BloodSugarBean> {

    public BloodSugarDataManager() {
        super(BloodSugarImpl.class);
    }

    @Override
    protected List<BloodSugarBean> getData(int dateIndex, List<BloodSugarEntity> list, DateTabLayout.EventType itemType) {

        int length = 0;
        List<BloodSugarBean> data = new ArrayList<>();
        switch (itemType) {
            case DAY:
                length = 24;
                // The array is zero-filled, so every bean starts at 0/0, the empty mark the fill
                // loop checks.
                int [] dayValues= new int[length];
                for (int i = 0; i < length; i++) {
                    long temp = TimeUtil.getTimeStamp(dateIndex, i);
                    BloodSugarBean bean = new BloodSugarBean();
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
                    BloodSugarBean bean = new BloodSugarBean();
                    bean.setTimeStamp(temp);
                    bean.setValue1(weekValues[i]);
                    bean.setValue2(weekValues[i]);
                    data.add(bean);
                }
                break;
            case MONTH:
                // There is one bucket per calendar day of the selected month, for example 31 for a
                // 31-day month.
                length = TimeUtil.getDayOfMonth(dateIndex);
                int [] monthValues= new int[length];
                for (int i = 0; i < length; i++) {
                    long temp = TimeUtil.getMonthStartTimeStamp(dateIndex, i);
                    BloodSugarBean bean = new BloodSugarBean();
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
                    BloodSugarBean bean = new BloodSugarBean();
                    bean.setTimeStamp(temp);
                    bean.setValue1(yearValues[i]);
                    bean.setValue2(yearValues[i]);
                    data.add(bean);
                }
                break;
            default:
                // Thrown for any event type other than DAY, WEEK, MONTH or YEAR, before any row is
                // read.
                throw new IllegalArgumentException("传参 itemtype错误！！");
        }


        for (BloodSugarEntity entity : list) {
            // The row's timestamp gives its slot, so rows from outside the built span would index
            // past the list and throw.
            int index = getIndexForType(entity.getTimeStamp(), itemType);
            BloodSugarBean existBean = data.get(index);
            // The first reading seeds both ends. A reading of 0 leaves the slot looking empty, so
            // the next reading is treated as the first.
            if (existBean.getValue1() == 0 && existBean.getValue2() == 0) {
                existBean.setValue1(entity.getValue());
                existBean.setValue2(entity.getValue());
            } else {
                // Two separate checks update max and min independently. Example: 5, 7 and 4 in one
                // hour give 5/5, then 7/5, then 7/4.
                if (entity.getValue() > existBean.getValue1()) {
                    existBean.setValue1(entity.getValue());
                }
                if (entity.getValue() < existBean.getValue2()) {
                    existBean.setValue2(entity.getValue());
                }
            }
        }
        return data;
    }


    @Override
    protected List<Object> parseValueRecently(BloodSugarEntity data) {
        // The reading as text, then its timestamp; this matches the shape of BaseDataManager's
        // default placeholder.
        return Arrays.asList(String.valueOf(data.getValue()), data.getTimeStamp());
    }

    @Override
    public BloodSugarBean parseDbToLocalData(BloodSugarEntity data) {
        BloodSugarBean bloodSugarBean = new BloodSugarBean();
        bloodSugarBean.setTimeStamp(data.getTimeStamp());
        // Only value1 is set; value2 keeps whatever the new bean holds.
        bloodSugarBean.setValue1(data.getValue());
        return bloodSugarBean;
    }

}
