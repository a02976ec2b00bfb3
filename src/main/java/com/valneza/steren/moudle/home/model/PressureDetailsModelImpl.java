/*
 * Turns stored readings from PressureDataManager into detail data for one period. getData gets
 * chart models by passing getBeans' aggregated beans through getDataModels. It then loads raw
 * entities with getBeanList and turns them into per-reading items for the day view only. From the
 * same entities it computes max, min and an integer average that ignore zero values. All queries
 * go through the manager returned by DataManagerHelper.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.bean.page.PressureBean;
import com.valneza.steren.bean.page.PressureItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.entity.PressureEntity;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.PressureDataManager;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PressureDetailsModelImpl extends BaseDetailsModelImpl<PressureItemEntity, PressureBean> implements PressureDetailsModel {

    @Override
    public PressureItemEntity getData(int itemType, int type, int week, int month, int year) {
        PressureItemEntity pressureItemEntity = new PressureItemEntity();
        // The chart comes from aggregated beans, while the items and statistics come from a
        // second, raw query. Their sizes need not match.
        pressureItemEntity.setModels(getDataModels(itemType, getBeans(itemType, type, week, month, year)));

        List<PressureEntity> entityList = getBeanList(itemType, type, week, month, year);
        if (entityList != null && entityList.size() > 0) {
            // Items are filled only for the day view and stay unset otherwise.
            if (itemType == DAY) {
                List<PressureItemEntity.Item> items = new ArrayList<>();
                for (PressureEntity entity : entityList) {
                    PressureItemEntity.Item item = new PressureItemEntity.Item();
                    item.setTimeStamp(entity.getTimeStamp());
                    item.setValue(entity.getValue());
                    items.add(item);
                }
                pressureItemEntity.setItems(items);
            }

            // Zero readings are skipped entirely. A sum of 0 marks that nothing has been counted
            // yet, so the first nonzero value seeds both max and min.
            int max = 0, min = 0, count = 0, sum = 0;
            for (PressureEntity entity : entityList) {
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
            // For example, the values 40, 0, 55 and 31 give max 55 and min 31. The average is 126
            // / 3 = 42. With only zeros, count stays 0, so the statistics are never set and no
            // division occurs.
            if (count > 0) {
                pressureItemEntity.setMax(max);
                pressureItemEntity.setMin(min);
                pressureItemEntity.setAvg(sum / count);
            }
        }

        return pressureItemEntity;
    }

    @Override
    public List<PressureBean> getBeans(int itemType, int type, int week, int month, int year) {
        // The day view receives type as its day index, and any itemType other than DAY, WEEK or
        // YEAR falls back to the month view.
        switch (itemType) {
            case DAY: {
                return DataManagerHelper.from(PressureDataManager.class).getDayData(type);
            }
            case WEEK: {
                return DataManagerHelper.from(PressureDataManager.class).getWeekData(week);
            }
            case YEAR: {
                return DataManagerHelper.from(PressureDataManager.class).getYearData(year);
            }
            default: {
                return DataManagerHelper.from(PressureDataManager.class).getMonthData(month);
            }
        }
    }

    @Override
    public List<PressureEntity> getBeanList(int itemType, int type, int week, int month, int year) {
        // itemType indexes EventType.values() by ordinal. An out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        return DataManagerHelper.from(PressureDataManager.class).getListData(DateTabLayout.EventType.values()[itemType], type, week, month, year);
    }

    @Override
    public List<CustomBarLayout.DataModel> getDataModels(int itemType, List<PressureBean> beans) {
        List<CustomBarLayout.DataModel> dataModels = new ArrayList<>();
        if (beans != null && beans.size() > 0) {
            for (PressureBean bean : beans) {
                CustomBarLayout.DataModel dataModel = new CustomBarLayout.DataModel();
                dataModel.setTimeStamp(bean.getTimeStamp());
                dataModel.setValue1(bean.getValue1());
                dataModel.setValue2(bean.getValue2());
                dataModels.add(dataModel);
            }
            // Only the day view is reordered, with the inherited calcSort.
            if (itemType == DAY) {
                Collections.sort(dataModels, (o1, o2) -> calcSort(o1, o2));
            }
        }
        return dataModels;
    }
}
