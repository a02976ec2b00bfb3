/*
 * Builds the blood sugar details for one period from two queries on BloodSugarDataManager. getData
 * first loads bucketed beans through getBeans and converts them to bar models. It then loads the
 * individual readings through getBeanList and uses them to fill the day-scale point list and the
 * max, min and average figures. The type code selects day, week, month or year, and each period
 * argument goes to the manager call that needs it.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.page.BloodSugarBean;
import com.valneza.steren.bean.page.BloodSugarItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.entity.BloodSugarEntity;
import com.valneza.steren.db.manager.BloodSugarDataManager;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 血糖数据
 */
public class BloodSugarDetailsModelImpl extends BaseDetailsModelImpl<BloodSugarItemEntity, BloodSugarBean> implements
        BloodSugarDetailsModel {

    @Override
    public BloodSugarItemEntity getData(int type, int day, int week, int month, int year) {
        BloodSugarItemEntity entity = new BloodSugarItemEntity();

        // The bars come from bucketed beans, while the items and statistics below come from the
        // individual readings in listDetails.
        List<BloodSugarBean> list = getBeans(type, day, week, month, year);

        entity.setModels(getDataModels(type, list));

        List<BloodSugarEntity> listDetails = getBeanList(type, day, week, month, year);

        // With no readings the entity keeps only its bar models; items, max, min and avg are left
        // unset.
        if (listDetails != null && listDetails.size() > 0) {

            // Only the day scale gets the per-reading list, kept in the order the manager returns
            // it.
            if (type == BaseDetailsModel.DAY) {
                List<BloodSugarItemEntity.Item> res = new ArrayList<>();
                for (BloodSugarEntity entity1 : listDetails) {
                    BloodSugarItemEntity.Item item = new BloodSugarItemEntity.Item();
                    item.setTimeStamp(entity1.getTimeStamp());
                    item.setValue(entity1.getValue());
                    res.add(item);
                }
                entity.setItems(res);
            }
            // Zero readings are skipped entirely, so they neither count toward the average nor
            // pull the minimum down. While the running sum is still zero, the current value seeds
            // both max and min.
            float maxValue1 = 0;
            float minValue1 = 0;
            float sumValue1 = 0;

            float count = 0;
            for (BloodSugarEntity entity1 : listDetails) {
                LogUtil.i("itemType = " + type + ",时间 = " + TimeUtil.formatTime(entity1.getTimeStamp(), "yyyy-MM-dd HH:mm:ss") + ",entity.getValue() = " + entity1.getValue());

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
            // count stays 0 when every reading was zero, and then nothing is set. Each figure is
            // rounded half up to one decimal: readings 5.2, 5.6 and 6.1 give max 6.1, min 5.2 and
            // avg 16.9 / 3 ≈ 5.63, which is stored as 5.6.
            if (count > 0) {
                entity.setMax(new BigDecimal(maxValue1).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
                entity.setMin(new BigDecimal(minValue1).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
                entity.setAvg(new BigDecimal(sumValue1 / count).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
            }
        }
        return entity;
    }

    @Override
    public List<BloodSugarBean> getBeans(int type, int day, int week, int month, int year) {
        List<BloodSugarBean> result = null;
        // MONTH and any unrecognised type both load month data; each case passes only its own
        // period argument.
        switch (type) {
            case BaseDetailsModel.DAY:
                result = DataManagerHelper.from(BloodSugarDataManager.class).getDayData(day);

                break;
            case BaseDetailsModel.WEEK:
                result = DataManagerHelper.from(BloodSugarDataManager.class).getWeekData(week);

                break;
            case BaseDetailsModel.YEAR:
                result = DataManagerHelper.from(BloodSugarDataManager.class).getYearData(year);

                break;
            case BaseDetailsModel.MONTH:
            default:
                result = DataManagerHelper.from(BloodSugarDataManager.class).getMonthData(month);

                break;
        }

        return result;
    }

    @Override
    public List<BloodSugarEntity> getBeanList(int type, int day, int week, int month, int year) {
        List<BloodSugarEntity> result = null;
        // type indexes DateTabLayout.EventType.values(), so the enum's declaration order must
        // match the DAY, WEEK, MONTH and YEAR codes; a type past its last constant throws
        // ArrayIndexOutOfBoundsException.
        result = DataManagerHelper.from(BloodSugarDataManager.class).getListData(DateTabLayout.EventType.values()[type], day, week, month, year);

        return result;
    }

    @Override
    public List<CustomBarLayout.DataModel> getDataModels(int type, List<BloodSugarBean> list) {
        List<CustomBarLayout.DataModel> models = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (BloodSugarBean item : list) {
                CustomBarLayout.DataModel d = new CustomBarLayout.DataModel<>();
                d.setTimeStamp(item.getTimeStamp());
                d.setValue1(item.getValue1());
                d.setValue2(item.getValue2());
                models.add(d);
            }
            if (type == BaseDetailsModel.DAY) {//日数据的集合需要按时间排序
                // The comparator delegates to calcSort, which puts earlier timestamps first.
                Collections.sort(models, (model1, model2) -> calcSort(model1, model2));
            }

        }

        return models;
    }
}
