/*
 * Reads stored step records and shapes them for charts and summary views. The getStep...Data
 * methods return one list of per-slot step counts inside a one-element array: 24 hourly values for
 * a day, 7 weekdays, the days of the month, or 12 months. The ...Data2 variants return the raw
 * records from the same queries. getData builds StepBean lists for the same four ranges.
 * getRecently, getStepProgress and parseValueRecently turn a record into strings or a percentage
 * of the step target read from DataManager. All queries go through mImpl, the StepImpl handed to
 * the base class.
 */
package com.valneza.steren.db.manager;

import android.text.TextUtils;

import com.valneza.steren.bean.page.StepBean;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.db.greendao.interfaces.BaseInter;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StepDataManager extends BaseDataManager<StepEntity, StepImpl, StepBean> {

    public StepDataManager() {
        super(StepImpl.class);
    }

    /**
     * 获取计步天数据
     */
    public List<Integer>[] getStepDayData(int source) {
        List<Integer> day = new ArrayList<>();
        long timeStamp = TimeUtil.getTimeStamp(source);
        StepEntity stepEntity = mImpl.queryByTime(timeStamp);
        // The details hold comma-separated hourly counts inside brackets; e.g. [0,120,35] yields
        // 0, 120 and 35. A part that isn't a number throws NumberFormatException out of the
        // method.
        if (stepEntity != null && !TextUtils.isEmpty(stepEntity.getDetails())) {
            String replace = stepEntity.getDetails().replace("[", "").replace("]", "");
            String[] strings = replace.split(",");
            for (int i = 0; i < strings.length; i++) {
                day.add(Integer.parseInt(strings[i]));
            }
        } else {
            // Without a record or details, 24 zero hours are returned so the chart still gets a
            // full day.
            int[] lastNet = new int[24];
            for (int i = 0; i < lastNet.length; i++) {
                day.add(lastNet[i]);
            }
        }
        // Wrapped in a one-element array, the shape every getStep...Data method returns.
        return new List[]{day};
    }

    /**
     * 获取计步天数据
     */
    public StepEntity getStepDayData2(int source) {
        long timeStamp = TimeUtil.getTimeStamp(source);
        return mImpl.queryByTime(timeStamp);
    }

    /**
     * 周数据获取
     */
    public List<Integer>[] getStepWeekData(int source) {
        int[] tempNet = new int[7];
        List<Integer> steps = new ArrayList<>();

        for (int i = 0; i < tempNet.length; i++) {
            steps.add(tempNet[i]);
        }

        List<StepEntity> list = mImpl.queryFroDate(source, BaseInter.Type.WEEK);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                StepEntity stepEntity = list.get(i);
                // Day-of-week from TimeUtil is 1-based, so subtracting 1 gives the 0..6 slot; a
                // second record on the same day replaces the first.
                int index = TimeUtil.getDayOfWeekByTimeStamp(stepEntity.getTimeStamp()) - 1;
                steps.set(index, stepEntity.getSteps());
            }
        }
        return new List[]{steps};
    }

    /**
     * 周数据获取
     */
    public List<StepEntity> getStepWeekData2(int source) {
        return mImpl.queryFroDate(source, BaseInter.Type.WEEK);
    }

    /**
     * 月数据获取
     */
    public List<Integer>[] getStepMonthData(int source) {
        int[] tempNet = new int[TimeUtil.getDayOfMonth(source)];
        List<Integer> steps = new ArrayList<>();
        for (int i = 0; i < tempNet.length; i++) {
            steps.add(tempNet[i]);
        }

        List<StepEntity> list = mImpl.queryFroDate(source, BaseInter.Type.MONTH);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                StepEntity stepEntity = list.get(i);
                // Day-of-month 1 maps to slot 0; the list is sized by getDayOfMonth so every day
                // of the month has a slot, and a later record on the same day replaces an earlier
                // one.
                int index = TimeUtil.getDayOfMonthByTimeStamp(stepEntity.getTimeStamp()) - 1;
                steps.set(index, stepEntity.getSteps());
            }
        }
        return new List[]{steps};
    }

    /**
     * 月数据获取
     */
    public List<StepEntity> getStepMonthData2(int source) {
        return mImpl.queryFroDate(source, BaseInter.Type.MONTH);
    }

    /**
     * 年数据获取
     */
    public List<Integer>[] getStepYearData(int source) {
        int[] tempNet = new int[12];
        List<Integer> steps = new ArrayList<>();
        for (int i = 0; i < tempNet.length; i++) {
            steps.add(tempNet[i]);
        }
        List<StepEntity> list = mImpl.queryFroDate(source, BaseInter.Type.YEAR);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                StepEntity stepEntity = list.get(i);
                int index = (TimeUtil.getMonthOfYearByTimeStamp(stepEntity.getTimeStamp()) - 1);
                // Unlike the week and month views, records in the same month are summed, e.g. two
                // March records of 3000 and 4000 give 7000 at index 2.
                steps.set(index, steps.get(index) + stepEntity.getSteps());
            }
        }
        return new List[]{steps};
    }

    /**
     * 年数据获取
     */
    public List<StepEntity> getStepYearData2(int source) {
        return mImpl.queryFroDate(source, BaseInter.Type.YEAR);
    }

    /**
     * 获取最近的一次计步记录
     *
     * @return step rate distance calorie
     */
    @Override
    public List<Object> getRecently() {
        // Falls back to fixed zero strings when there is no record, matching the four-string shape
        // of parseValueRecently.
        StepEntity recently = getRecently(true);
        if (recently == null) {
            return getEmptyStepResult();
        }
        return parseValueRecently(recently);
    }

    private List<Object> getEmptyStepResult() {
        // Order matches parseValueRecently: steps, percent, distance, calories; the distance is
        // "0.0" so it reads as a decimal like the real value.
        return Arrays.asList((Object) "0", "0", "0.0", "0");
    }

    @Override
    public StepBean parseDbToLocalData(StepEntity stepEntity) {
        return null;
    }

    /**
     * 获取今天的计划目标进度
     *
     * @return 百分比，今天没有记录时为 0
     */
    public int getStepProgress() {
        // Only today's record counts. The percentage uses integer division and isn't capped, e.g.
        // 7500 steps against a target of 10000 gives 75, and 12000 steps gives 120.
        StepEntity recently = mImpl.queryByTime(TimeUtil.getTodayTimestamp());
        if (recently == null) {
            return 0;
        }
        Integer tartget = DataManager.getTargetConfig().getStep();
        return recently.getSteps() * 100 / tartget;
    }

    /**
     * 获取当天的数据
     */
    public StepEntity getStepTodayDayData(long todayTimestamp) {
        return mImpl.queryByTime(todayTimestamp);
    }

    @Override
    protected List<StepBean> getData(int source, List<StepEntity> entityList, DateTabLayout.EventType itemType) {
        List<StepBean> dataList = new ArrayList<>();
        switch (itemType) {
            case DAY:
                StepEntity entity = null;
                // Only the first record is used for a day.
                if (entityList.size() > 0) {
                    entity = entityList.get(0);
                }
                // With no usable record, the day is 24 zero-valued hourly beans, each stamped with
                // TimeUtil.getTimeStamp(source, hour).
                if (entity == null || TextUtils.isEmpty(entity.getDetails())) {
                    int[] lastNet = new int[24];
                    for (int temp = 0; temp < lastNet.length; temp++) {
                        StepBean stepBean = new StepBean();
                        stepBean.setTimeStamp(TimeUtil.getTimeStamp(source, temp));
                        stepBean.setValue(lastNet[temp]);
                        dataList.add(stepBean);
                    }
                } else {
                    String replace = entity.getDetails().replace("[", "").replace("]", "");
                    String[] strings = replace.split(",");

                    // One bean per detail part, so the bean count follows the stored string rather
                    // than being fixed at 24; a non-numeric part throws NumberFormatException.
                    for (int temp = 0; temp < strings.length; temp++) {
                        StepBean stepBean = new StepBean();
                        stepBean.setTimeStamp(TimeUtil.getTimeStamp(source, temp));
                        stepBean.setValue(Integer.parseInt(strings[temp]));
                        dataList.add(stepBean);
                    }

                }
                // Returns here so the day case skips the slot-filling loop below.
                return dataList;
            case WEEK:
                int[] tempNet = new int[7];
                for (int temp = 0; temp < tempNet.length; temp++) {
                    StepBean stepBean = new StepBean();
                    stepBean.setTimeStamp(TimeUtil.getWeekStartTimeStamp(source, temp));
                    stepBean.setValue(tempNet[temp]);
                    dataList.add(stepBean);
                }
                break;
            case MONTH:
                int dayOfMonth = TimeUtil.getDayOfMonth(source);
                tempNet = new int[dayOfMonth];
                for (int temp = 0; temp < tempNet.length; temp++) {
                    StepBean stepBean = new StepBean();
                    stepBean.setTimeStamp(TimeUtil.getMonthStartTimeStamp(source, temp));
                    stepBean.setValue(tempNet[temp]);
                    dataList.add(stepBean);
                }
                break;
            case YEAR:
                int[] lastNet = new int[12];
                for (int temp = 0; temp < lastNet.length; temp++) {
                    StepBean stepBean = new StepBean();
                    stepBean.setTimeStamp(TimeUtil.getYearStartTimeStamp(source, temp));
                    stepBean.setValue(lastNet[temp]);
                    dataList.add(stepBean);
                }
                break;
            default:
                break;
        }

        // Steps are added to the slot's value, so several records in one slot are summed, e.g.
        // 3000 and 4000 give 7000.
        for (StepEntity entity : entityList) {
            int indexForType = getIndexForType(entity.getTimeStamp(), itemType);
            StepBean stepBean = dataList.get(indexForType);
            stepBean.setValue(stepBean.getValue() + entity.getSteps());
        }

        return dataList;
    }

    @Override
    protected List<Object> parseValueRecently(StepEntity entity) {
        String s = String.valueOf(entity.getSteps());
        // Values are strings; the percentage of the step target is truncated by integer division,
        // e.g. 4999 steps with a target of 10000 gives "49".
        String s1 = String.valueOf(entity.getSteps() * 100 / DataManager.getTargetConfig().getStep());
        String s2 = String.valueOf(entity.getCalories());
        // Distance follows the unit setting: the metric distance field when DataManager.isMetric()
        // holds, otherwise the miles field.
        String s3 = String.valueOf(DataManager.isMetric() ? entity.getDistance() : entity.getDistanceMi());
        // Order is steps, percent, distance, calories, the same as getEmptyStepResult.
        return Arrays.asList((Object) s, s1, s3, s2);
    }
}
