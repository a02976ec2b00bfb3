/*
 * Turns 24-hour heart rate records into chart beans; each record's details field holds a
 * bracketed, comma-separated list of readings. For a single day, each reading becomes its own
 * bean, timed from the record's timestamp at a spacing set by the reading count, with the reading
 * in value1 and its position in value2. For week, month and year views, the readings of each
 * record are folded into the slot its timestamp maps to, skipping zeros and keeping the maximum in
 * value1 and the minimum in value2. getHeartRate24HourDayData queries the database itself, while
 * getData works on the list it is given.
 */
package com.valneza.steren.db.manager;

import android.text.TextUtils;

import com.valneza.steren.bean.page.OxygenBean;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.steren.db.greendao.impls.HeartRate24HourImpl;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @描述 心率24小时数据解析
 */
public class Hr24HourDataManager extends BaseDataManager<HeartRate24HourEntity, HeartRate24HourImpl, OxygenBean> {

    public Hr24HourDataManager() {
        super(HeartRate24HourImpl.class);
    }

    /**
     * Loads the record for refDate through HeartRate24HourImpl and returns one bean per reading,
     * or an empty list when there is no record or its details are empty.
     */
    public List<OxygenBean> getHeartRate24HourDayData(long refDate) {
        //查询单日数据
        List<OxygenBean> dataList = new ArrayList<>();
        HeartRate24HourImpl hr24HourImpl = DbHelper.from(HeartRate24HourImpl.class);
        HeartRate24HourEntity entity = hr24HourImpl.queryByTime(refDate);
        //解析数据
        if (entity != null && !TextUtils.isEmpty(entity.getDetails())) {
            // Removing both brackets leaves plain comma-separated numbers. Integer.parseInt does
            // not trim spaces, so details such as "[72, 75]" throw NumberFormatException.
            String details = entity.getDetails().replace("[", "").replace("]", "");
            // Details of "[]" become an empty string here, and this check yields zero readings
            // rather than the single empty entry that split would give.
            String[] valueArr = details.isEmpty() ? new String[0] : details.split(",");
            // The spacing is 600 divided by how many whole times 144 fits in the count. 288 values
            // give 300 seconds, 144 give 600, and 432 give 200. Fewer than 144 values are
            // spaced 600 seconds apart.
            int length = valueArr.length;
            // This array only provides zeros for the first pass.
            int[] day288HeartRate = new int[length];
            // 每个点之间的秒数
            long resolution = 600 / Math.max(1, length / 144);

            OxygenBean oxygenBean;

            // The first pass creates the beans, each with value1 at 0 and its own position in
            // value2; the second pass adds the time and the reading.
            for (int i = 0; i < day288HeartRate.length; i++) {
                oxygenBean = new OxygenBean();
                oxygenBean.setValue1(day288HeartRate[i]);
                oxygenBean.setValue2(i);
                dataList.add(oxygenBean);
            }

            for (int i = 0; i < valueArr.length; i++) {
                oxygenBean = dataList.get(i);
                // With 288 readings, reading 12 is stamped 3600 seconds after the record's
                // timestamp (12 × 300).
                oxygenBean.setTimeStamp(entity.getTimeStamp() + i * resolution);
                oxygenBean.setValue1(Integer.parseInt(valueArr[i]));
                dataList.set(i, oxygenBean);
            }

        }
        return dataList;
    }


    /**
     * The day view lists raw readings. The other views give one max/min bean per week day, month
     * day or month.
     */
    @Override
    protected List<OxygenBean> getData(int refDate, List<HeartRate24HourEntity> list, DateTabLayout.EventType itemType) {
        List<OxygenBean> dataList = new ArrayList<>();
        OxygenBean oxygenBean;
        switch (itemType) {
            case DAY:
                // Only the first record in the list is drawn for a day view, because the day case
                // returns before the loop that would read the rest.
                HeartRate24HourEntity hr24HourEntity = list.size() > 0 ? list.get(0) : null;
                if (hr24HourEntity != null && !TextUtils.isEmpty(hr24HourEntity.getDetails())) {
                    String details = hr24HourEntity.getDetails().replace("[", "").replace("]", "");
                    String[] valueArr = details.split(",");
                    int length = valueArr.length;
                    int[] day288HeartRate = new int[length];
                    // 每个点之间的秒数
                    long resolution = 600 / Math.max(1, length / 144);

                    for (int i = 0; i < day288HeartRate.length; i++) {
                        oxygenBean = new OxygenBean();
                        oxygenBean.setValue1(day288HeartRate[i]);
                        oxygenBean.setValue2(i);
                        dataList.add(oxygenBean);
                    }

                    for (int i = 0; i < valueArr.length; i++) {
                        oxygenBean = dataList.get(i);
                        // This uses the same timing rule as getHeartRate24HourDayData, so the two
                        // day views line up for the same record.
                        oxygenBean.setTimeStamp(hr24HourEntity.getTimeStamp() + i * resolution);
                        oxygenBean.setValue1(Integer.parseInt(valueArr[i]));
                        dataList.set(i, oxygenBean);
                    }
                } else {
                    // Without usable details, the day is drawn as 288 placeholder beans with
                    // value1 at 0.
                    int[] day288HeartRate = new int[12 * 24];
                    for (int i = 0; i < day288HeartRate.length; i++) {
                        oxygenBean = new OxygenBean();
                        // Slot i passes i / 12 and (i % 12) * 5 to TimeUtil, so slot 13 passes 1
                        // and 5, and slot 287 passes 23 and 55.
                        oxygenBean.setTimeStamp(TimeUtil.getTimeStampDhm(refDate, i / 12, (i % 12) * 5));
                        oxygenBean.setValue1(day288HeartRate[i]);
                        oxygenBean.setValue2(i);
                        dataList.add(oxygenBean);
                    }
                }
                // Returning here skips the max/min fold below, so day beans keep individual
                // readings rather than extremes.
                return dataList;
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
        // All readings from every record that maps to the same slot merge into one max/min pair.
        for (HeartRate24HourEntity tHrEntity : list) {
            int indexForType = getIndexForType(tHrEntity.getTimeStamp(), itemType);
            // calc24HourHRMaxMin changes the bean it is given and returns that same bean, so the
            // set below puts back the object that is already in the list.
            oxygenBean = calc24HourHRMaxMin(dataList.get(indexForType), tHrEntity.getDetails());
            if (oxygenBean != null)
                dataList.set(indexForType, oxygenBean);
        }

        return dataList;
    }

    @Override
    protected List<Object> parseValueRecently(HeartRate24HourEntity dataEntity) {
        // The record's average is used here, not its details list.
        return Arrays.asList(String.valueOf(dataEntity.getAvg()), dataEntity.getTimeStamp());
    }

    /**
     * 24小时心率数据处理
     *
     * @param heartRate24HrBean 存放计算结果的bean
     * @param details           需要计算的数据
     */
    private OxygenBean calc24HourHRMaxMin(OxygenBean heartRate24HrBean, String details) {
        // An empty details string leaves the bean as it was.
        if (TextUtils.isEmpty(details)) {
            return heartRate24HrBean;
        }
        String details1 = details.replace("[", "").replace("]", "");
        String[] valueArr = details1.split(",");

        for (String value : valueArr) {
            int hrValue = Integer.parseInt(value);
            // Zero readings are skipped, so 0 stays free to mark an empty slot and never becomes
            // the minimum.
            if (hrValue == 0) {
                continue;
            }
            // Example: details "[0,70,65,80]" skip the 0, set 70/70, lower value2 to 65, then
            // raise value1 to 80, giving 80/65.
            if (heartRate24HrBean.getValue1() == 0 && heartRate24HrBean.getValue2() == 0) {
                heartRate24HrBean.setValue1(hrValue);
                heartRate24HrBean.setValue2(hrValue);
                continue;
            }
            if (hrValue > heartRate24HrBean.getValue1()) {
                heartRate24HrBean.setValue1(hrValue);
            }
            if (hrValue < heartRate24HrBean.getValue2()) {
                heartRate24HrBean.setValue2(hrValue);
            }
        }
        return heartRate24HrBean;
    }

    @Override
    public OxygenBean parseDbToLocalData(HeartRate24HourEntity entity) {
        // This manager gives null for a single-record conversion.
        return null;
    }
}
