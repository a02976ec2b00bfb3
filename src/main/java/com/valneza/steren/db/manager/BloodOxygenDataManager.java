/*
 * Builds blood-oxygen chart buckets and the latest-value list. getData first lays out one zeroed
 * OxygenBean per hour, weekday, day of month or month, each stamped by TimeUtil. It then walks the
 * queried rows and widens each bucket's range, with value1 holding the highest reading and value2
 * the lowest. A bucket still at 0/0 had no reading.
 */
package com.valneza.steren.db.manager;

import com.valneza.steren.bean.page.OxygenBean;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.entity.BloodOxygenEntity;
import com.valneza.steren.db.greendao.impls.BloodOxygenImpl;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BloodOxygenDataManager extends BaseDataManager<BloodOxygenEntity, BloodOxygenImpl, OxygenBean> {

    public BloodOxygenDataManager() {
        super(BloodOxygenImpl.class);
    }

    @Override
    protected List<OxygenBean> getData(int dateIndex, List<BloodOxygenEntity> list, DateTabLayout.EventType itemType) {

        int length = 0;
        List<OxygenBean> data = new ArrayList<>();
        switch (itemType) {
            case DAY:
                // 按小时生成 24个 数据
                length = 24;
                // A new int array is all zeros, so every bean starts at 0/0, the empty mark tested
                // in the fill loop.
                int [] dayValues = new int[length];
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
                // 生成 7个 数据
                length = 7;
                int [] weekValues = new int[length];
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
                // 当月总天数
                length = TimeUtil.getDayOfMonth(dateIndex);
                int [] monthValues = new int[length];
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
                int [] yearValues = new int[length];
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
                // Reached for any event type other than DAY, WEEK, MONTH or YEAR, before any row
                // is read.
                throw new IllegalArgumentException("传参 itemtype错误！！");
        }

        for (BloodOxygenEntity entity :
                list) {
            int index = getIndexForType(entity.getTimeStamp(), itemType);
            // The slot comes from the row's own timestamp, so rows must lie in the span the
            // buckets were built for, or data.get throws.
            OxygenBean existBean = data.get(index);
            // The first reading in a slot sets both ends. A reading of 0 leaves the slot looking
            // empty, so the next reading is treated as the first.
            if (existBean.getValue1() == 0 && existBean.getValue2() == 0) {
                existBean.setValue1(entity.getValue());
                existBean.setValue2(entity.getValue());
            } else {
                // Example for one hour: 97 gives 97/97, then 95 lowers value2 to 95, then 98
                // raises value1 to 98, ending at 98/95. The else-if is enough, because a value
                // above the max cannot also be below the min.
                if (entity.getValue() > existBean.getValue1()) {
                    existBean.setValue1(entity.getValue());
                } else if (entity.getValue() < existBean.getValue2()) {
                    existBean.setValue2(entity.getValue());
                }
            }
        }

        return data;
    }

    @Override
    protected List<Object> parseValueRecently(BloodOxygenEntity data) {
        // The latest-value list holds the reading as text, then its timestamp.
        return Arrays.asList(String.valueOf(data.getValue()), data.getTimeStamp());
    }

    @Override
    public OxygenBean parseDbToLocalData(BloodOxygenEntity data) {
        // Only value1 is set from the row; value2 keeps whatever the new bean holds.
        OxygenBean bloodOxygenBean = new OxygenBean();
        bloodOxygenBean.setTimeStamp(data.getTimeStamp());
        bloodOxygenBean.setValue1(data.getValue());
        return bloodOxygenBean;
    }
}
