/*
 * Folds watch step records into one StepData per calendar day. Each day sums steps, distance and
 * calories and adds steps into an hourly slot of a 48-entry detail array. Then, for today's entry
 * only, the summed steps are checked against the stored StepEntity for today. When the stored
 * count is higher, the difference goes into the current hour's slot and the stored totals replace
 * the summed ones.
 */
package com.valneza.steren.convert.health.rd;

import com.veldetra.sdk.bean.StepData;
import com.valneza.steren.convert.base.Convert;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.util.TimeUtil;
import com.rd.rdnordic.bean.agreement.NordicStepPartBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepConvert implements Convert<List<NordicStepPartBean.StepData>, List<StepData>> {
    @Override
    public List<StepData> apply(List<NordicStepPartBean.StepData> stepPartDataList) {
        // Empty input returns a shared immutable empty list without touching the database.
        if (stepPartDataList.isEmpty()) {
            return Collections.emptyList();
        }
        // Both maps are keyed by the yyyy-MM-dd text of each record's local date; the temp map
        // keeps calories as a float.
        Map<String, StepData> stepDataMap = new HashMap<>();
        Map<String, StepTempData> stepTempDataMap = new HashMap<>();

        for (NordicStepPartBean.StepData data : stepPartDataList) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(data.getWatchDate());
            // The hour runs 0 to 23, and steps go to slot hour*2, so only even slots are filled;
            // hour 23 uses slot 46 and odd slots stay zero.
            int hour = Integer.parseInt(TimeUtil.formatTime(calendar.getTime(), "HH"));
            String key = TimeUtil.formatTime(calendar.getTime(), "yyyy-MM-dd");
            StepData stepData = stepDataMap.get(key);
            StepTempData stepTempData = stepTempDataMap.get(key);
            if (stepData == null) {
                stepData = new StepData();
                stepData.setYear(calendar.get(Calendar.YEAR));
                // Calendar months start at 0, so one is added to store a 1-based month.
                stepData.setMonth(calendar.get(Calendar.MONTH) + 1);
                stepData.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                stepData.setDetails(new int[48]);
                stepDataMap.put(key, stepData);
            }
            if (stepTempData == null) {
                stepTempData = new StepTempData();
                stepTempDataMap.put(key, stepTempData);
            }
            stepTempData.calories += data.getCalorie();
            // The slot is added to, so records in the same hour sum into it, just as the day's
            // total sums every record.
            stepData.getDetails()[hour * 2] += data.getStep();
            stepData.setStep(stepData.getStep() + data.getStep());
            // Distance is cast per record, so any fraction is dropped for each record before
            // summing.
            stepData.setDistance(stepData.getDistance() + (int) data.getDistance());
            // Calories are reset from the running float on every record, so only the final total
            // is truncated.
            stepData.setCalories((int) stepTempData.calories);
        }

        for (StepData stepData : stepDataMap.values()) {
            //判断哪些是今天

            int currentDays = TimeUtil.getDiffCurrentDays(TimeUtil.getDayTimeStamp(stepData.getYear(), stepData.getMonth(), stepData.getDay()) * 1000L);

            // Only the entry for today goes on to the database check.
            if (currentDays != 0) {
                continue;
            }
            //获取当前今日的足迹数据
            StepEntity stepEntity = DbHelper.from(StepImpl.class).queryByTime(TimeUtil.getTodayTimestamp());
            // Keys are distinct dates, so at most one entry is today; with no stored entity, break
            // ends the loop.
            if (stepEntity == null) {
                break;
            }
            //当前小时
            int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            //步数详情
            int[] details = stepData.getDetails();
            //如果足迹是最新 以足迹的数据更新
            if (stepData.getStep() < stepEntity.getSteps()) {
                // Example: summed 3000, stored 3500, hour 14, so slot 28 gains 500 and the day's
                // steps become 3500.
                if (details[hourOfDay * 2] != 0) {
                    details[hourOfDay * 2] += stepEntity.getSteps() - stepData.getStep();
                } else {
                    details[hourOfDay * 2] = stepEntity.getSteps() - stepData.getStep();
                }


                // details is the same array read above, so this set keeps the adjusted slots in
                // place.
                stepData.setDetails(details);
                stepData.setStep(stepEntity.getSteps());
                stepData.setCalories(stepEntity.getCalories());
                stepData.setDistance(stepEntity.getRealDistance());

            }
        }

        // Day entries come back in HashMap order, which is not guaranteed to be by date.
        return new ArrayList<>(stepDataMap.values());
    }

    private static class StepTempData {
        public float calories;
    }
}
