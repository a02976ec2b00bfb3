/*
 * Assembles blood oxygen details for one period from BloodOxygenDataManager. getData turns the
 * bucketed OxygenBeans from getBeans into bar models. It then uses the individual
 * BloodOxygenEntity samples from getBeanList for the day-scale item list and the integer max, min
 * and average. The type code chooses the day, week, month or year query.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.page.BloodOxygenItemEntity;
import com.valneza.steren.bean.page.OxygenBean;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.entity.BloodOxygenEntity;
import com.valneza.steren.db.manager.BloodOxygenDataManager;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 血氧数据
 */
public class BoDetailsModelImpl extends BaseDetailsModelImpl<BloodOxygenItemEntity, OxygenBean> implements
        BoDetailsModel {



    @Override
    public BloodOxygenItemEntity getData(int type, int day, int week, int month, int year) {
        BloodOxygenItemEntity entity = new BloodOxygenItemEntity();
        // The bars come from bucketed beans; the items and statistics below are built from the
        // individual samples.
        List<OxygenBean> list = getBeans(type, day, week, month, year);
        entity.setModels(getDataModels(type, list));

        List<BloodOxygenEntity> listDetails = getBeanList(type, day, week, month, year);
        // A null or empty sample list leaves only the bar models set on the entity.
        if (listDetails != null && listDetails.size() > 0) {
            // The per-sample item list is filled only for the day scale.
            if (type == BaseDetailsModel.DAY) {
                List<BloodOxygenItemEntity.Item> res = new ArrayList<>();
                for (BloodOxygenEntity entity1 : listDetails) {
                    BloodOxygenItemEntity.Item item = new BloodOxygenItemEntity.Item();
                    item.setTimeStamp(entity1.getTimeStamp());
                    item.setValue(entity1.getValue());
                    res.add(item);
                }
                entity.setItems(res);
            }
            // All statistics are ints here, unlike the float-based blood sugar and temperature
            // models.
            int maxValue1 = 0;
            int minValue1 = 0;
            int sumValue1 = 0;

            int count = 0;
            for (BloodOxygenEntity entity1 : listDetails) {
                LogUtil.i("itemType = " + type + ",时间 = " + TimeUtil.formatTime(entity1.getTimeStamp(), "yyyy-MM-dd HH:mm:ss") + ",entity.getValue() = " + entity1.getValue());

                // Zero samples are ignored, so they affect neither the extremes nor the average. A
                // running sum of zero marks the first counted sample, which seeds max and min.
                if (entity1.getValue() == 0) {
                    continue;
                }
                if (sumValue1 == 0) {
                    maxValue1 = entity1.getValue();
                    minValue1 = entity1.getValue();
                } else {
                    if (entity1.getValue() > maxValue1) {
                        maxValue1 = entity1.getValue();
                    }
                    if (entity1.getValue() < minValue1) {
                        minValue1 = entity1.getValue();
                    }
                }

                sumValue1 += entity1.getValue();

                count += 1;
            }
            // If every sample was zero, count is 0 and no statistics are set. The average uses
            // integer division and truncates: samples 97 and 98 give 195 / 2 = 97.
            if (count > 0) {
                entity.setMax(maxValue1);
                entity.setMin(minValue1);
                entity.setAvg(sumValue1 / count);
            }
        }
        return entity;
    }

    @Override
    public List<OxygenBean> getBeans(int type, int day, int week, int month, int year) {
        List<OxygenBean> result = null;
        // Any type other than DAY, WEEK or YEAR falls through to the month query.
        switch (type) {
            case BaseDetailsModel.DAY:
                result = DataManagerHelper.from(BloodOxygenDataManager.class).getDayData(day);

                break;
            case BaseDetailsModel.WEEK:
                result = DataManagerHelper.from(BloodOxygenDataManager.class).getWeekData(week);

                break;
            case BaseDetailsModel.YEAR:
                result = DataManagerHelper.from(BloodOxygenDataManager.class).getYearData(year);

                break;
            case BaseDetailsModel.MONTH:
            default:
                result = DataManagerHelper.from(BloodOxygenDataManager.class).getMonthData(month);

                break;
        }

        return result;
    }

    @Override
    public List<BloodOxygenEntity> getBeanList(int type, int day, int week, int month, int year) {
        List<BloodOxygenEntity> result = null;
        // The enum constant is chosen by ordinal, so type must line up with EventType's
        // declaration order; an index past its last constant throws
        // ArrayIndexOutOfBoundsException.
        result = DataManagerHelper.from(BloodOxygenDataManager.class).getListData(DateTabLayout.EventType.values()[type], day, week, month, year);

        return result;
    }

    @Override
    public List<CustomBarLayout.DataModel> getDataModels(int type, List<OxygenBean> list) {
        List<CustomBarLayout.DataModel> models = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (OxygenBean item : list) {
                CustomBarLayout.DataModel d = new CustomBarLayout.DataModel<>();
                d.setTimeStamp(item.getTimeStamp());
                d.setValue1(item.getValue1());
                d.setValue2(item.getValue2());
                models.add(d);
            }
            if (type == BaseDetailsModel.DAY) {//日数据的集合需要按时间排序
                Collections.sort(models, (model1, model2) -> calcSort(model1, model2));
            }

        }


        return models;
    }
}
