/*
 * Builds the sleep detail entity for one period. getBeans picks the day, week or year query from
 * SleepDataManager, and falls back to the month query for any other type. getDataModels turns the
 * resulting beans into bar-chart models. getData combines those models with the configured sleep
 * target and, for the day view only, the totals of the first record of that day.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.SleepBean;
import com.valneza.steren.bean.page.SleepItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.SleepDataManager;

import java.util.ArrayList;
import java.util.List;

public class SleepDetailsModelImpl extends BaseDetailsModelImpl<SleepItemEntity, SleepBean> implements SleepDetailsModel {

    @Override
    public SleepItemEntity getData(int type, int dayIndex, int weekIndex, int monthIndex, int yearIndex) {
        SleepItemEntity data = new SleepItemEntity();
        // getBeans runs the period query here; for the day view the same day query runs a second
        // time below to read the totals.
        data.setModels(getDataModels(type, getBeans(type, dayIndex, weekIndex, monthIndex, yearIndex)));

        data.setTarget(DataManager.getTargetConfig().getSleep());

        // type: 0 day, 1 week, 2 month, 3 year
        if (type == DAY) {
            List<SleepBean> sleepBeans = DataManagerHelper.from(SleepDataManager.class).getDayData(dayIndex);
            // Only the first record of the day is read; an empty list leaves total, deep, light
            // and awake at the entity's defaults.
            if (!sleepBeans.isEmpty()) {
                SleepBean bean = sleepBeans.get(0);
                data.setTotal(bean.getTotalTime());
                data.setDeep(bean.getDeepTime());
                data.setLight(bean.getLightTime());
                data.setAwake(bean.getAwakeTime());
            }
        }
        return data;
    }

    @Override
    public List<SleepBean> getBeans(int type, int dayIndex, int weekIndex, int monthIndex, int yearIndex) {
        List<SleepBean> sleepBeans;
        // MONTH has no case of its own: it and any unrecognised type fall to the default and query
        // by monthIndex; the indices that do not match the type are ignored.
        switch (type) {
            case DAY:
                sleepBeans = DataManagerHelper.from(SleepDataManager.class).getDayData(dayIndex);
                break;
            case WEEK:
                sleepBeans = DataManagerHelper.from(SleepDataManager.class).getWeekData(weekIndex);
                break;
            case YEAR:
                sleepBeans = DataManagerHelper.from(SleepDataManager.class).getYearData(yearIndex);
                break;
            default:
                sleepBeans = DataManagerHelper.from(SleepDataManager.class).getMonthData(monthIndex);
                break;
        }
        return sleepBeans;
    }

    @Override
    public List<CustomBarLayout.DataModel> getDataModels(int type, List<SleepBean> bean) {
        List<CustomBarLayout.DataModel> models = new ArrayList<>();
        // A null or empty list yields an empty, non-null list.
        if (bean != null && bean.size() > 0) {
            // Day view makes one bar per sleep item of the first record: value1 is the item's
            // total, value2 its status, and value3/value4 the night's start and end, which are the
            // same on every bar.
            if (type == DAY) {
                SleepBean sleepBean = bean.get(0);
                if (sleepBean != null && sleepBean.getSleepItems() != null && sleepBean.getSleepItems().size() > 0) {
                    for (SleepBean.SleepItem item : sleepBean.getSleepItems()) {
                        CustomBarLayout.DataModel model = new CustomBarLayout.DataModel();
                        model.setValue1(item.getTotal());
                        model.setValue2(item.getStatus());
                        model.setValue3(sleepBean.getStartTime());
                        model.setValue4(sleepBean.getEndTime());
                        models.add(model);
                    }
                }
            } else {
                // Other periods make one bar per record, holding total, deep, light and awake time
                // in value1 to value4 in that order.
                for (SleepBean data : bean) {
                    CustomBarLayout.DataModel model = new CustomBarLayout.DataModel();
                    model.setTimeStamp(data.getTimeStamp());
                    model.setValue1(data.getTotalTime());
                    model.setValue2(data.getDeepTime());
                    model.setValue3(data.getLightTime());
                    model.setValue4(data.getAwakeTime());
                    models.add(model);
                }
            }
        }
        return models;
    }
}
