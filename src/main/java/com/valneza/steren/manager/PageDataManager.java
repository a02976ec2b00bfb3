/*
 * Static helpers that turn stored health records into chart data models for the home and detail
 * pages. getStartIndex asks one of ten record tables, picked by a tab index, for its earliest
 * timestamp and turns it into the number of day, week, month or year periods the chart can page
 * back. Each per-metric builder pulls beans from its data manager, copies the timestamp and two
 * values into a HomeBarLayout or CustomBarLayout model, and sorts by ascending timestamp through
 * the calcSort overloads. No state is kept between calls, and every builder returns a new list.
 */
package com.valneza.steren.manager;

import com.valneza.steren.bean.SleepBean;
import com.valneza.steren.bean.page.BloodSugarBean;
import com.valneza.steren.bean.page.BodyTemperatureBean;
import com.valneza.steren.bean.page.EcgBean;
import com.valneza.steren.bean.page.OxygenBean;
import com.valneza.steren.bean.page.PressureBean;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.component.HomeBarLayout;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.SleepEntity;
import com.valneza.steren.db.greendao.impls.BloodOxygenImpl;
import com.valneza.steren.db.greendao.impls.BloodPressureImpl;
import com.valneza.steren.db.greendao.impls.BloodSugarImpl;
import com.valneza.steren.db.greendao.impls.BodyTemperatureImpl;
import com.valneza.steren.db.greendao.impls.EcgImpl;
import com.valneza.steren.db.greendao.impls.HeartRate24HourImpl;
import com.valneza.steren.db.greendao.impls.HeartRateImpl;
import com.valneza.steren.db.greendao.impls.PressureImpl;
import com.valneza.steren.db.greendao.impls.SleepImpl;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.db.manager.BloodOxygenDataManager;
import com.valneza.steren.db.manager.BloodPressureDataManager;
import com.valneza.steren.db.manager.BloodSugarDataManager;
import com.valneza.steren.db.manager.BodyTemperatureDataManager;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.EcgDataManager;
import com.valneza.steren.db.manager.Hr24HourDataManager;
import com.valneza.steren.db.manager.PressureDataManager;
import com.valneza.steren.db.manager.SleepDataManager;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页数据管理类
 */
public class PageDataManager {
    /**
     * Maps the tab index to a record table and returns that table's earliest stored time. Indexes
     * outside 0 to 9 match no case and leave the result at 0, which getStartIndex treats the same
     * as a table with no data.
     */
    private static long getStartTimeStamp(int selectedIndex) {
        long startTime = 0;
        switch (selectedIndex) {
            case 0: {//计步
                startTime = DbHelper.from(StepImpl.class).getStartTime();
                break;
            }
            case 1: {//睡眠
                startTime = DbHelper.from(SleepImpl.class).getStartTime();
                break;
            }
            case 2: {//24小时心率
                startTime = DbHelper.from(HeartRate24HourImpl.class).getStartTime();
                break;
            }
            case 3: {//手动测量心率
                startTime = DbHelper.from(HeartRateImpl.class).getStartTime();
                break;
            }
            case 4: {//血压
                startTime = DbHelper.from(BloodPressureImpl.class).getStartTime();
                break;
            }
            case 5: {//血氧
                startTime = DbHelper.from(BloodOxygenImpl.class).getStartTime();
                break;
            }
            case 6: {//血糖
                startTime = DbHelper.from(BloodSugarImpl.class).getStartTime();
                break;
            }
            case 7: {//Pressure
                startTime = DbHelper.from(PressureImpl.class).getStartTime();
                break;
            }
            case 8: {//Ecg
                startTime = DbHelper.from(EcgImpl.class).getStartTime();
                break;
            }
            case 9: {//体温
                startTime = DbHelper.from(BodyTemperatureImpl.class).getStartTime();
                break;
            }
        }
        return startTime;
    }

    public static int getStartIndex(int selectedIndex, DateTabLayout.EventType eventType) {
        long startTime = getStartTimeStamp(selectedIndex);
        int startIndex = 0;
        // A zero start time, from an unknown index or from a table whose getStartTime reports 0,
        // skips every branch, so the chart opens at index 0.
        if (startTime != 0)
            switch (eventType) {
                // The day count is the absolute gap between now and the converted start time,
                // divided by the length of a day and truncated. For example, a gap of 200000 gives
                // 200000 / 86400 = 2, so that record is reachable two pages back. The absolute
                // value keeps a start just after now from giving a negative index.
                case DAY: {//天
                    // 86400 seconds per day
                    startIndex = (int) (Math.abs(TimeUtil.getNowTimeStamp() - TimeUtil.getTimeStamp(startTime)) / 86400L);
                    break;
                }
                // Walks the week index upward from 0 and asks TimeUtil for each window's bounds.
                // It stops at the first window whose inclusive start and end bracket the start
                // time, and the result is that window's index.
                case WEEK: {//周
                    long startWeek = TimeUtil.getWeekStartTimeStamp(startIndex);
                    long endWeek = TimeUtil.getWeekEndTimeStamp(startIndex);
                    while (!(startWeek <= startTime && endWeek >= startTime)) {
                        startIndex++;
                        startWeek = TimeUtil.getWeekStartTimeStamp(startIndex);
                        endWeek = TimeUtil.getWeekEndTimeStamp(startIndex);
                    }
                    break;
                }
                // Same upward search as the week branch, stepping one month window at a time.
                case MONTH: {//月
                    long startMonth = TimeUtil.getMonthStartTimeStamp(startIndex);
                    long endMonth = TimeUtil.getMonthEndTimeStamp(startIndex);
                    while (!(startMonth <= startTime && endMonth >= startTime)) {
                        startIndex++;
                        startMonth = TimeUtil.getMonthStartTimeStamp(startIndex);
                        endMonth = TimeUtil.getMonthEndTimeStamp(startIndex);
                    }
                    break;
                }
                // Same upward search again, stepping one year window at a time until the window
                // holds the start time.
                case YEAR: {//年
                    long startYear = TimeUtil.getYearStartTimeStamp(startIndex);
                    long endYear = TimeUtil.getYearEndTimeStamp(startIndex);
                    while (!(startYear <= startTime && endYear >= startTime)) {
                        startIndex++;
                        startYear = TimeUtil.getYearStartTimeStamp(startIndex);
                        endYear = TimeUtil.getYearEndTimeStamp(startIndex);
                    }
                    break;
                }
            }
        return startIndex;
    }

    /**
     * Builds sleep bars from the one record queryByTime finds for timeStamp. A missing record, or
     * a parsed bean with a null or empty item list, gives an empty list. Each item becomes one
     * model with its total in value1 and its status in value2. No timestamp is set, so the models
     * keep the parsed order and are not sorted, unlike the other home-page builders.
     */
    public static List<HomeBarLayout.DataModel> createSleepData(long timeStamp) {
        List<HomeBarLayout.DataModel> dataSet = new ArrayList<>();
        SleepEntity sleepEntity = DbHelper.from(SleepImpl.class).queryByTime(timeStamp);
        if (sleepEntity == null)
            return dataSet;
        SleepBean bean = DataManagerHelper.from(SleepDataManager.class).parseDbToLocalData(sleepEntity);
        List<SleepBean.SleepItem> items = bean.getSleepItems();
        if (items != null && items.size() > 0) {
            for (SleepBean.SleepItem item : items) {
                HomeBarLayout.DataModel dataModel = new HomeBarLayout.DataModel();
                dataModel.setValue1(item.getTotal());
                dataModel.setValue2(item.getStatus());
                dataSet.add(dataModel);
            }
        }
        return dataSet;
    }

    /**
     * Copies the 24-hour heart-rate beans for timeStamp into home models and sorts them by
     * ascending time. The manager's list is iterated directly with no null check, so it must not
     * be null here.
     */
    public static List<HomeBarLayout.DataModel> getHeartRateData(long timeStamp) {
        List<OxygenBean> hrs = DataManagerHelper.from(Hr24HourDataManager.class).getHeartRate24HourDayData(timeStamp);
        List<HomeBarLayout.DataModel> dataSet = new ArrayList<>();
        for (OxygenBean bean : hrs) {
            HomeBarLayout.DataModel dataModel = new HomeBarLayout.DataModel();
            dataModel.setTimeStamp(bean.getTimeStamp());
            dataModel.setValue1(bean.getValue1());
            dataModel.setValue2(bean.getValue2());
            dataSet.add(dataModel);
        }
        Collections.sort(dataSet, (arg0, arg1) -> {
            return calcSort(arg0, arg1);
        });
        return dataSet;
    }

    /**
     * Picks the blood-pressure query by period: DAY passes selectedIndex, and WEEK, MONTH and YEAR
     * pass their own index. Any other event type falls back to the month query with monthIndex.
     */
    private static List<OxygenBean> getBloodPressureData(DateTabLayout.EventType eventType, int selectedIndex, int weekIndex, int yearIndex, int monthIndex) {
        List<OxygenBean> bloodPressureBeans;
        switch (eventType) {
            case DAY: {
                bloodPressureBeans = DataManagerHelper.from(BloodPressureDataManager.class).getDayData(selectedIndex);
                break;
            }
            case WEEK: {
                bloodPressureBeans = DataManagerHelper.from(BloodPressureDataManager.class).getWeekData(weekIndex);
                break;
            }
            case MONTH: {
                bloodPressureBeans = DataManagerHelper.from(BloodPressureDataManager.class).getMonthData(monthIndex);
                break;
            }
            case YEAR: {
                bloodPressureBeans = DataManagerHelper.from(BloodPressureDataManager.class).getYearData(yearIndex);
                break;
            }
            default:
                bloodPressureBeans = DataManagerHelper.from(BloodPressureDataManager.class).getMonthData(monthIndex);
                break;
        }
        return bloodPressureBeans;
    }

    /**
     * Wraps each blood-pressure bean in a detail-chart model. Only DAY results are re-sorted by
     * time; week, month and year lists keep the order the manager returned.
     */
    private static List<CustomBarLayout.DataModel> createBPData(DateTabLayout.EventType eventType, int selectedIndex, int weekIndex, int yearIndex, int monthIndex) {
        List<OxygenBean> bloodPressureBeans = getBloodPressureData(eventType, selectedIndex, weekIndex, yearIndex, monthIndex);
        List<CustomBarLayout.DataModel> dataSet = new ArrayList<>();
        for (OxygenBean bean : bloodPressureBeans) {
            CustomBarLayout.DataModel dataModel = new CustomBarLayout.DataModel();
            dataModel.setTimeStamp(bean.getTimeStamp());
            dataModel.setValue1(bean.getValue1());
            dataModel.setValue2(bean.getValue2());
            dataSet.add(dataModel);
        }
        switch (eventType) {
            case DAY: {
                Collections.sort(dataSet, (arg0, arg1) -> {
                    return calcSort(arg0, arg1);
                });
                break;
            }
        }
        return dataSet;
    }

    /**
     * Home-page blood-pressure models for timeStamp. A null result gives an empty list; otherwise
     * each bean's timestamp and two values are copied and the list is sorted by ascending time.
     */
    public static List<HomeBarLayout.DataModel> createBPData(long timeStamp) {
        List<OxygenBean> bloodPressureBeans = DataManagerHelper.from(BloodPressureDataManager.class).getDataByTimeStamp(timeStamp);
        List<HomeBarLayout.DataModel> dataSet = new ArrayList<>();
        if (bloodPressureBeans == null) {
            return dataSet;
        }
        for (OxygenBean bean : bloodPressureBeans) {
            HomeBarLayout.DataModel dataModel = new HomeBarLayout.DataModel();
            dataModel.setTimeStamp(bean.getTimeStamp());
            dataModel.setValue1(bean.getValue1());
            dataModel.setValue2(bean.getValue2());
            dataSet.add(dataModel);
        }
        Collections.sort(dataSet, (arg0, arg1) -> {
            return calcSort(arg0, arg1);
        });
        return dataSet;
    }

    /**
     * A null or empty result skips both the copy and the sort and returns an empty list. Otherwise
     * the models are ordered by ascending timestamp.
     */
    public static List<HomeBarLayout.DataModel> getBloodOxygenData(long timeStamp) {
        List<OxygenBean> bloodOxygenBeans = DataManagerHelper.from(BloodOxygenDataManager.class).getDataByTimeStamp(timeStamp);
        List<HomeBarLayout.DataModel> dataSet = new ArrayList<>();
        if (bloodOxygenBeans != null && bloodOxygenBeans.size() > 0) {
            for (OxygenBean bean : bloodOxygenBeans) {
                HomeBarLayout.DataModel dataModel = new HomeBarLayout.DataModel();
                dataModel.setTimeStamp(bean.getTimeStamp());
                dataModel.setValue1(bean.getValue1());
                dataModel.setValue2(bean.getValue2());
                dataSet.add(dataModel);
            }
            Collections.sort(dataSet, (arg0, arg1) -> {
                return calcSort(arg0, arg1);
            });
        }
        return dataSet;
    }

    /**
     * Detail-chart variant for blood oxygen. The period picks which of the four indexes goes to
     * the manager, and dayIndex is used only for DAY.
     */
    private static List<CustomBarLayout.DataModel> getBloodOxygenData(DateTabLayout.EventType eventType, int dayIndex, int weekIndex, int yearIndex, int monthIndex) {
        List<OxygenBean> bloodOxygenBeans = null;
        switch (eventType) {
            case DAY: {
                bloodOxygenBeans = DataManagerHelper.from(BloodOxygenDataManager.class).getDayData(dayIndex);
                break;
            }
            case WEEK: {
                bloodOxygenBeans = DataManagerHelper.from(BloodOxygenDataManager.class).getWeekData(weekIndex);
                break;
            }
            case MONTH: {
                bloodOxygenBeans = DataManagerHelper.from(BloodOxygenDataManager.class).getMonthData(monthIndex);
                break;
            }
            case YEAR: {
                bloodOxygenBeans = DataManagerHelper.from(BloodOxygenDataManager.class).getYearData(yearIndex);
                break;
            }
        }
        List<CustomBarLayout.DataModel> dataSet = new ArrayList<>();
        for (OxygenBean bean : bloodOxygenBeans) {
            CustomBarLayout.DataModel dataModel = new CustomBarLayout.DataModel();
            dataModel.setTimeStamp(bean.getTimeStamp());
            dataModel.setValue1(bean.getValue1());
            dataModel.setValue2(bean.getValue2());
            dataSet.add(dataModel);
        }
        // As in the blood-pressure detail builder, only DAY results are put in time order.
        switch (eventType) {
            case DAY: {
                Collections.sort(dataSet, (arg0, arg1) -> {
                    return calcSort(arg0, arg1);
                });
                break;
            }
        }
        return dataSet;
    }

    /**
     * ECG beans follow the same pattern as the other home-page metrics: null or empty gives an
     * empty list, otherwise there is one model per bean, sorted by ascending time.
     */
    public static List<HomeBarLayout.DataModel> getEcgData(long timeStamp) {
        List<EcgBean> bloodOxygenBeans = DataManagerHelper.from(EcgDataManager.class).getDataByTimeStamp(timeStamp);
        List<HomeBarLayout.DataModel> dataSet = new ArrayList<>();
        if (bloodOxygenBeans != null && bloodOxygenBeans.size() > 0) {
            for (EcgBean bean : bloodOxygenBeans) {
                HomeBarLayout.DataModel dataModel = new HomeBarLayout.DataModel();
                dataModel.setTimeStamp(bean.getTimeStamp());
                dataModel.setValue1(bean.getValue1());
                dataModel.setValue2(bean.getValue2());
                dataSet.add(dataModel);
            }
            Collections.sort(dataSet, (arg0, arg1) -> {
                return calcSort(arg0, arg1);
            });
        }
        return dataSet;
    }

    /**
     * Same copy-and-sort as getEcgData, applied to PressureDataManager's beans for timeStamp.
     */
    public static List<HomeBarLayout.DataModel> getPressureData(long timeStamp) {
        List<PressureBean> pressureBeans = DataManagerHelper.from(PressureDataManager.class).getDataByTimeStamp(timeStamp);
        List<HomeBarLayout.DataModel> dataSet = new ArrayList<>();
        if (pressureBeans != null && pressureBeans.size() > 0) {
            for (PressureBean bean : pressureBeans) {
                HomeBarLayout.DataModel dataModel = new HomeBarLayout.DataModel();
                dataModel.setTimeStamp(bean.getTimeStamp());
                dataModel.setValue1(bean.getValue1());
                dataModel.setValue2(bean.getValue2());
                dataSet.add(dataModel);
            }
            Collections.sort(dataSet, (arg0, arg1) -> {
                return calcSort(arg0, arg1);
            });
        }
        return dataSet;
    }

    /**
     * Same copy-and-sort, applied to body-temperature beans. Only timestamp, value1 and value2
     * carry over into each model.
     */
    public static List<HomeBarLayout.DataModel> getBodyTemperatureData(long timeStamp) {
        List<BodyTemperatureBean> bodyTemperatureBeans = DataManagerHelper.from(BodyTemperatureDataManager.class).getDataByTimeStamp(timeStamp);
        List<HomeBarLayout.DataModel> dataSet = new ArrayList<>();
        if (bodyTemperatureBeans != null && bodyTemperatureBeans.size() > 0) {
            for (BodyTemperatureBean bean : bodyTemperatureBeans) {
                HomeBarLayout.DataModel dataModel = new HomeBarLayout.DataModel();
                dataModel.setTimeStamp(bean.getTimeStamp());
                dataModel.setValue1(bean.getValue1());
                dataModel.setValue2(bean.getValue2());
                dataSet.add(dataModel);
            }
            Collections.sort(dataSet, (arg0, arg1) -> {
                return calcSort(arg0, arg1);
            });
        }
        return dataSet;
    }


    /**
     * Same copy-and-sort, applied to blood-sugar beans. A null or empty result returns an empty
     * list.
     */
    public static List<HomeBarLayout.DataModel> getBloodSugarData(long timeStamp) {
        List<BloodSugarBean> bloodSugarBeans = DataManagerHelper.from(BloodSugarDataManager.class).getDataByTimeStamp(timeStamp);
        List<HomeBarLayout.DataModel> dataSet = new ArrayList<>();
        if (bloodSugarBeans != null && bloodSugarBeans.size() > 0) {
            for (BloodSugarBean bean : bloodSugarBeans) {
                HomeBarLayout.DataModel dataModel = new HomeBarLayout.DataModel();
                dataModel.setTimeStamp(bean.getTimeStamp());
                dataModel.setValue1(bean.getValue1());
                dataModel.setValue2(bean.getValue2());
                dataSet.add(dataModel);
            }
            Collections.sort(dataSet, (arg0, arg1) -> {
                return calcSort(arg0, arg1);
            });
        }
        return dataSet;
    }

    /**
     * Orders by ascending timestamp by returning only the sign of the long difference. Casting the
     * difference to int would break on large gaps: 3000000000 becomes -1294967296 and would
     * reverse the order.
     */
    private static int calcSort(CustomBarLayout.DataModel arg0, CustomBarLayout.DataModel arg1) {
        long diff = arg0.getTimeStamp() - arg1.getTimeStamp();
        if (diff > 0)
            return 1;
        else if (diff < 0)
            return -1;
        return 0;
    }

    /**
     * Same sign-only ascending ordering, applied to the home-page model type that the home
     * builders sort.
     */
    private static int calcSort(HomeBarLayout.DataModel arg0, HomeBarLayout.DataModel arg1) {
        long diff = arg0.getTimeStamp() - arg1.getTimeStamp();
        if (diff > 0)
            return 1;
        else if (diff < 0)
            return -1;
        return 0;
    }

}
