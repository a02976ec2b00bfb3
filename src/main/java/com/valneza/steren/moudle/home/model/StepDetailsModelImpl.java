/*
 * Builds the step detail entity for one period from two sets of StepDataManager queries. The chart
 * bars come from getBeans, and getDataModels maps each bean to one model. The distance, calorie,
 * total and average figures come from a separate "…Data2" query per period. For week, month and
 * year the days with steps are summed and averaged. For a single day its record is copied
 * directly. The target starts as the configured step goal and, for a day, may be replaced by
 * calcMax of that day's details.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.page.StepBean;
import com.valneza.steren.bean.page.StepItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.StepDataManager;

import java.util.ArrayList;
import java.util.List;

public class StepDetailsModelImpl extends BaseDetailsModelImpl<StepItemEntity, StepBean> implements StepDetailsModel {


    @Override
    public StepItemEntity getData(int type, int dayIndex, int weekIndex, int monthIndex, int yearIndex) {
        StepItemEntity data = new StepItemEntity();
        // Set first so that a day without a record, or one where calcMax gives 0 or less, keeps
        // the configured goal.
        data.setTarget(getTargetStep());

        data.setModels(getDataModels(getBeans(type, dayIndex, weekIndex, monthIndex, yearIndex)));

        // type: 0 day, 1 week, 2 month, 3 year
        if (type != DAY) {
            List<StepEntity> stepEntities = null;
            // A type other than WEEK, MONTH or YEAR leaves the list null, so nothing is summed.
            switch (type) {
                case WEEK:
                    stepEntities = DataManagerHelper.from(StepDataManager.class).getStepWeekData2(weekIndex);
                    break;
                case MONTH:
                    stepEntities = DataManagerHelper.from(StepDataManager.class).getStepMonthData2(monthIndex);
                    break;
                case YEAR:
                    stepEntities = DataManagerHelper.from(StepDataManager.class).getStepYearData2(yearIndex);
                    break;
                default:
                    break;
            }
            if (stepEntities != null && stepEntities.size() > 0) {
                int count = 0;
                for (StepEntity entity : stepEntities) {
                    // Days with zero steps add nothing and are not counted, so they do not pull
                    // the average down.
                    if (entity.getSteps() == 0) {
                        continue;
                    }
                    data.setDistance(data.getDistance() + entity.getDistance());
                    data.setDistanceMi(data.getDistanceMi() + entity.getDistanceMi());
                    data.setCalorie(data.getCalorie() + entity.getCalories());
                    data.setTotal(data.getTotal() + entity.getSteps());
                    count++;
                }
                if (count > 0) {
                    // The average is per day that has steps; e.g. daily steps 3000, 0, 5000 give a
                    // total of 8000 over a count of 2, so the average is 4000.
                    data.setAvg(data.getTotal() / count);
                }

            }
        } else {
            StepEntity stepDayData = DataManagerHelper.from(StepDataManager.class).getStepDayData2(dayIndex);
            if (stepDayData != null) {
                data.setDistance(stepDayData.getDistance());
                data.setDistanceMi(stepDayData.getDistanceMi());
                data.setCalorie(stepDayData.getCalories());
                data.setTotal(stepDayData.getSteps());
                // For a single day the average is that day's total.
                data.setAvg(stepDayData.getSteps());

                // A positive maximum from the day's details replaces the goal as the target.
                int max = calcMax(stepDayData.getDetails());
                if (max > 0) {
                    data.setTarget(max);
                }
            }
        }

        return data;
    }

    @Override
    public List<StepBean> getBeans(int type, int dayIndex, int weekIndex, int monthIndex, int yearIndex) {
        List<StepBean> stepBeans;
        // MONTH has no case of its own here either: it and any unrecognised type use monthIndex.
        switch (type) {
            case DAY:
                stepBeans = DataManagerHelper.from(StepDataManager.class).getDayData(dayIndex);
                break;
            case WEEK:
                stepBeans = DataManagerHelper.from(StepDataManager.class).getWeekData(weekIndex);
                break;
            case YEAR:
                stepBeans = DataManagerHelper.from(StepDataManager.class).getYearData(yearIndex);
                break;
            default:
                stepBeans = DataManagerHelper.from(StepDataManager.class).getMonthData(monthIndex);
                break;
        }
        return stepBeans;
    }

    @Override
    public List<CustomBarLayout.DataModel> getDataModels(List<StepBean> bean) {
        List<CustomBarLayout.DataModel> models = new ArrayList<>();
        // A null or empty list yields an empty, non-null list.
        if (bean != null && bean.size() > 0) {
            for (StepBean data : bean) {
                CustomBarLayout.DataModel model = new CustomBarLayout.DataModel();
                model.setValue1(data.getValue());
                model.setTimeStamp(data.getTimeStamp());
                models.add(model);
            }
        }
        return models;
    }

    @Override
    public int getTargetStep() {
        return DataManager.getTargetConfig().getStep();
    }

}
