/*
 * Produces body temperature details for one period from BodyTemperatureDataManager. getData loads
 * bucketed BodyTemperatureBeans via getBeans and maps them into bar models. It then fetches
 * individual BodyTemperatureEntity readings via getBeanList, which feed the day-scale item list
 * and the max, min and average, each rounded to one decimal. The type code selects which period
 * query runs.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.page.BodyTemperatureBean;
import com.valneza.steren.bean.page.BodyTemperatureItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.entity.BodyTemperatureEntity;
import com.valneza.steren.db.manager.BodyTemperatureDataManager;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 人体温度数据
 */
public class BodyTemperatureDetailsModelImpl extends BaseDetailsModelImpl<BodyTemperatureItemEntity, BodyTemperatureBean> implements
        BodyTemperatureDetailsModel {


    @Override
    public BodyTemperatureItemEntity getData(int type, int day, int week, int month, int year) {

        BodyTemperatureItemEntity entity = new BodyTemperatureItemEntity();

        // The bar models and the summary figures rest on separate queries: bucketed beans here,
        // individual readings further down.
        List<BodyTemperatureBean> list = getBeans(type, day, week, month, year);

        entity.setModels(getDataModels(type, list));

        List<BodyTemperatureEntity> listDetails = getBeanList(type, day, week, month, year);

        // When no readings come back, only the bar models are set and the statistics stay at the
        // entity's defaults.
        if (listDetails != null && listDetails.size() > 0) {

            // Individual readings are exposed as items only on the day scale.
            if (type == BaseDetailsModel.DAY) {
                List<BodyTemperatureItemEntity.Item> res = new ArrayList<>();
                for (BodyTemperatureEntity entity1 : listDetails) {
                    BodyTemperatureItemEntity.Item item = new BodyTemperatureItemEntity.Item();
                    item.setTimeStamp(entity1.getTimeStamp());
                    item.setValue(entity1.getValue());
                    res.add(item);
                }
                entity.setItems(res);
            }
            float maxValue1 = 0;
            float minValue1 = 0;
            float sumValue1 = 0;

            float count = 0;
            for (BodyTemperatureEntity entity1 : listDetails) {
                LogUtil.i("itemType = " + type + ",时间 = " + TimeUtil.formatTime(entity1.getTimeStamp(), "yyyy-MM-dd HH:mm:ss") + ",entity.getValue() = " + entity1.getValue());

                // Readings of exactly zero are skipped, so they neither lower the minimum nor
                // dilute the average.
                if (entity1.getValue() == 0) {
                    continue;
                }
                // While nothing has been summed yet, the reading seeds both extremes.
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
            // Nothing is set when every reading was zero. Rounding is half up to one decimal:
            // readings 36.4, 36.8 and 37.1 give max 37.1, min 36.4 and avg 110.3 / 3 ≈ 36.77,
            // which is stored as 36.8.
            if (count > 0) {
                entity.setMax(new BigDecimal(maxValue1).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
                entity.setMin(new BigDecimal(minValue1).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
                entity.setAvg(new BigDecimal(sumValue1 / count).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
            }
        }
        return entity;
    }


    @Override
    public List<BodyTemperatureBean> getBeans(int type, int day, int week, int month, int year) {
        List<BodyTemperatureBean> result = null;
        // MONTH shares its branch with the default, so an unrecognised type loads month data.
        switch (type) {
            case BaseDetailsModel.DAY:
                result = DataManagerHelper.from(BodyTemperatureDataManager.class).getDayData(day);

                break;
            case BaseDetailsModel.WEEK:
                result = DataManagerHelper.from(BodyTemperatureDataManager.class).getWeekData(week);

                break;
            case BaseDetailsModel.YEAR:
                result = DataManagerHelper.from(BodyTemperatureDataManager.class).getYearData(year);

                break;
            case BaseDetailsModel.MONTH:
            default:
                result = DataManagerHelper.from(BodyTemperatureDataManager.class).getMonthData(month);

                break;
        }

        return result;
    }

    @Override
    public List<BodyTemperatureEntity> getBeanList(int type, int day, int week, int month, int year) {
        List<BodyTemperatureEntity> result = null;
        // The EventType is looked up by ordinal, so the codes 0 to 3 must match the enum's
        // declaration order; an out-of-range type throws ArrayIndexOutOfBoundsException.
        result = DataManagerHelper.from(BodyTemperatureDataManager.class).getListData(DateTabLayout.EventType.values()[type], day, week, month, year);

        return result;
    }

    @Override
    public List<CustomBarLayout.DataModel> getDataModels(int type, List<BodyTemperatureBean> list) {
        List<CustomBarLayout.DataModel> models = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (BodyTemperatureBean item : list) {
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
