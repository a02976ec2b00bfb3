/*
 * Turns stored readings from EcgDataManager into detail data for one period. getData builds the
 * bar-chart models from getBeans and getDataModels, then loads the raw entities with getBeanList.
 * In the day view it copies those entities into per-reading items. For any period it works out the
 * max, min and integer average over the nonzero readings. Every read goes through the manager that
 * DataManagerHelper returns.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.page.EcgBean;
import com.valneza.steren.bean.page.EcgItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.entity.EcgEntity;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.EcgDataManager;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EcgDetailsModelImpl extends BaseDetailsModelImpl<EcgItemEntity, EcgBean> implements EcgDetailsModel {

    @Override
    public EcgItemEntity getData(int itemType, int type, int week, int month, int year) {
        EcgItemEntity ecgItemEntity = new EcgItemEntity();
        // The chart models come from the manager's aggregated beans. The items and the statistics
        // below come from a separate query for raw entities, so the two can differ in count.
        ecgItemEntity.setModels(getDataModels(itemType, getBeans(itemType, type, week, month, year)));

        List<EcgEntity> entityList = getBeanList(itemType, type, week, month, year);
        if (entityList != null && entityList.size() > 0) {
            // Per-reading items are built only for the day view. For other views the items field
            // is left untouched.
            if (itemType == DAY) {
                List<EcgItemEntity.Item> items = new ArrayList<>();
                for (EcgEntity entity : entityList) {
                    EcgItemEntity.Item item = new EcgItemEntity.Item();
                    item.setTimeStamp(entity.getTimeStamp());
                    item.setValue(entity.getValue());
                    items.add(item);
                }
                ecgItemEntity.setItems(items);
            }

            // Zero values are skipped throughout, so they don't count as readings. While sum is
            // still 0, no reading has been counted yet, and the first nonzero value seeds both max
            // and min.
            int max = 0, min = 0, count = 0, sum = 0;
            for (EcgEntity entity : entityList) {
                LogUtil.i("itemType = " + itemType
                		+ ",时间 = " + TimeUtil.formatTime(entity.getTimeStamp(), "yyyy-MM-dd HH:mm:ss")
                		+ ",entity.getValue() = " + entity.getValue());
                if (entity.getValue() != 0) {
                    if (sum == 0) {
                        max = min = entity.getValue();
                    } else {
                        if (entity.getValue() > max) {
                            max = entity.getValue();
                        }
                        if (entity.getValue() < min) {
                            min = entity.getValue();
                        }
                    }
                    sum += entity.getValue();
                    count += 1;
                }
            }
            // For example, the values 0, 72, 65 and 80 give max 80 and min 65. The average is 217
            // / 3 = 72, because integer division drops the fraction. If every value is zero, count
            // stays 0, so max, min and avg are never set and there is no division by zero.
            if (count > 0) {
                ecgItemEntity.setMax(max);
                ecgItemEntity.setMin(min);
                ecgItemEntity.setAvg(sum / count);
            }
        }

        return ecgItemEntity;
    }

    @Override
    public List<EcgBean> getBeans(int itemType, int type, int week, int month, int year) {
        // Only the argument for the selected view is forwarded. The day view passes type as its
        // day index.
        switch (itemType) {
            case DAY: {
                return DataManagerHelper.from(EcgDataManager.class).getDayData(type);
            }
            case WEEK: {
                return DataManagerHelper.from(EcgDataManager.class).getWeekData(week);
            }
            case YEAR: {
                return DataManagerHelper.from(EcgDataManager.class).getYearData(year);
            }
            // Any itemType other than DAY, WEEK or YEAR is treated as the month view.
            default: {
                return DataManagerHelper.from(EcgDataManager.class).getMonthData(month);
            }
        }
    }

    @Override
    public List<EcgEntity> getBeanList(int itemType, int type, int week, int month, int year) {
        // itemType is used as an ordinal into EventType.values(). A value outside that range
        // throws ArrayIndexOutOfBoundsException.
        return DataManagerHelper.from(EcgDataManager.class).getListData(DateTabLayout.EventType.values()[itemType], type, week, month, year);
    }

    @Override
    public List<CustomBarLayout.DataModel> getDataModels(int itemType, List<EcgBean> beans) {
        List<CustomBarLayout.DataModel> dataModels = new ArrayList<>();
        if (beans != null && beans.size() > 0) {
            for (EcgBean bean : beans) {
                CustomBarLayout.DataModel dataModel = new CustomBarLayout.DataModel();
                dataModel.setTimeStamp(bean.getTimeStamp());
                dataModel.setValue1(bean.getValue1());
                dataModel.setValue2(bean.getValue2());
                dataModels.add(dataModel);
            }
            // Only the day view is reordered, using the inherited calcSort. Other views keep the
            // order the manager returned.
            if (itemType == DAY) {
                Collections.sort(dataModels, (o1, o2) -> calcSort(o1, o2));
            }
        }
        return dataModels;
    }
}
