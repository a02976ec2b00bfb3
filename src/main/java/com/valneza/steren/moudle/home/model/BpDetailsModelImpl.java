/*
 * Builds blood pressure details for one period from BloodPressureDataManager. getData maps the
 * bucketed beans from getBeans into bar models. It then takes the individual BloodPressureEntity
 * readings from getBeanList and tracks Sbp and Dbp in parallel, giving a max, min and integer
 * average for each. On the day scale each reading also becomes an item that carries both values.
 * The type code decides which period query runs.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.page.BloodPressureItemEntity;
import com.valneza.steren.bean.page.OxygenBean;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.entity.BloodPressureEntity;
import com.valneza.steren.db.manager.BloodPressureDataManager;
import com.valneza.steren.db.manager.DataManagerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 血压数据
 */
public class BpDetailsModelImpl extends BaseDetailsModelImpl<BloodPressureItemEntity, OxygenBean> implements
        BpDetailsModel {



    @Override
    public BloodPressureItemEntity getData(int type, int day, int week, int month, int year) {
        BloodPressureItemEntity entity = new BloodPressureItemEntity();
        // The bucketed beans arrive as OxygenBean, which supplies the two values copied into each
        // bar.
        List<OxygenBean> list = getBeans(type, day, week, month, year);

        entity.setModels(getDataModels(type, list));

        List<BloodPressureEntity> listDetails = getBeanList(type, day, week, month, year);

        // A null or empty reading list leaves only the bar models set.
        if (listDetails != null && listDetails.size() > 0) {
            if (type == BaseDetailsModel.DAY) {
                List<BloodPressureItemEntity.Item> res = new ArrayList<>();
                for (BloodPressureEntity entity1 : listDetails) {
                    BloodPressureItemEntity.Item item = new BloodPressureItemEntity.Item();
                    item.setTimeStamp(entity1.getTimeStamp());
                    // value holds Sbp and value2 holds Dbp, so one item carries both numbers of a
                    // reading.
                    item.setValue(entity1.getSbp());
                    item.setValue2(entity1.getDbp());
                    res.add(item);
                }
                entity.setItems(res);
            }

            int maxSbp = 0;
            int minSbp = 0;
            int sumSbp = 0;

            int maxDbp = 0;
            int minDbp = 0;
            int sumDbp = 0;

            int count = 0;
            // Every reading counts here, zeros included; the first one (count == 0) seeds all four
            // extremes.
            for (BloodPressureEntity entity1 : listDetails) {
                if (count == 0) {
                    maxSbp = entity1.getSbp();
                    minSbp = maxSbp;
                    maxDbp = entity1.getDbp();
                    minDbp = maxDbp;
                } else {
                    if (entity1.getSbp() > maxSbp) {
                        maxSbp = entity1.getSbp();
                    }
                    if (entity1.getSbp() < minSbp) {
                        minSbp = entity1.getSbp();
                    }

                    if (entity1.getDbp() > maxDbp) {
                        maxDbp = entity1.getDbp();
                    }
                    if (entity1.getDbp() < minDbp) {
                        minDbp = entity1.getDbp();
                    }
                }

                sumSbp += entity1.getSbp();
                sumDbp += entity1.getDbp();

                count += 1;
            }
            // Both averages use integer division and truncate: Sbp readings 120 and 131 give 251 /
            // 2 = 125.
            if (count > 0) {
                entity.setMaxSbp(maxSbp);
                entity.setMinSbp(minSbp);
                entity.setAvgSbp(sumSbp / count);
                entity.setMaxDbp(maxDbp);
                entity.setMinDbp(minDbp);
                entity.setAvgDbp(sumDbp / count);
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
                result = DataManagerHelper.from(BloodPressureDataManager.class).getDayData(day);

                break;
            case BaseDetailsModel.WEEK:
                result = DataManagerHelper.from(BloodPressureDataManager.class).getWeekData(week);

                break;
            case BaseDetailsModel.YEAR:
                result = DataManagerHelper.from(BloodPressureDataManager.class).getYearData(year);

                break;
            case BaseDetailsModel.MONTH:
            default:
                result = DataManagerHelper.from(BloodPressureDataManager.class).getMonthData(month);

                break;
        }

        return result;
    }

    @Override
    public List<BloodPressureEntity> getBeanList(int type, int day, int week, int month, int year) {
        List<BloodPressureEntity> result = null;
        // type picks the EventType by ordinal, so it must match the enum's declaration order; a
        // value past its last constant throws ArrayIndexOutOfBoundsException.
        result = DataManagerHelper.from(BloodPressureDataManager.class).getListData(DateTabLayout.EventType.values()[type], day, week, month, year);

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
