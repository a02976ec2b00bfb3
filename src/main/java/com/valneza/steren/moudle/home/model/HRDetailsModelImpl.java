/*
 * Builds heart-rate detail data for a period from two stores. The 24-hour records hold a
 * bracketed, comma-separated list of readings in their details string. The single-measurement
 * records supply their avg as the reading. A projectType of 0 selects the 24-hour store and any
 * other value selects the single store. getData combines the chart models from getBeans and
 * getDataModels, the day items from getHRItems, and two getOxygenBean summaries.
 */
package com.valneza.steren.moudle.home.model;

import android.text.TextUtils;

import com.valneza.steren.bean.page.HRItemEntity;
import com.valneza.steren.bean.page.OxygenBean;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.steren.db.greendao.entity.HeartRateEntity;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.Hr24HourDataManager;
import com.valneza.steren.db.manager.HrSingleDataManager;
import com.valneza.steren.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRDetailsModelImpl extends BaseDetailsModelImpl<HRItemEntity, OxygenBean> implements HRDetailsModel {

    @Override
    public HRItemEntity getData(int projectType, int type, int day, int week, int month, int year) {
        HRItemEntity hrItemEntity = new HRItemEntity();

        // type, not projectType, is passed as getDataModels' itemType. So the chart sort below
        // depends on the time tab.
        hrItemEntity.setModels(getDataModels(type, getBeans(projectType, type, day, week, month, year)));

        hrItemEntity.setItems(getHRItems(projectType, type, day, week, month, year));

        // 24小时心率
        OxygenBean hr24HourBean = getOxygenBean(0, type, day, week, month, year);
        // 单次测量心率
        OxygenBean singleBean = getOxygenBean(1, type, day, week, month, year);

        // projectType only decides which summary fills max, min and avg.
        if (projectType == 0) {
            if (hr24HourBean != null) {
                hrItemEntity.setMax(hr24HourBean.getValue1());
                hrItemEntity.setMin(hr24HourBean.getValue2());
                hrItemEntity.setAvg(hr24HourBean.getValue3());
            } else {
                hrItemEntity.setMax(0);
                hrItemEntity.setMin(0);
                hrItemEntity.setAvg(0);
            }

        } else {
            if (singleBean != null) {
                hrItemEntity.setMax(singleBean.getValue1());
                hrItemEntity.setMin(singleBean.getValue2());
                hrItemEntity.setAvg(singleBean.getValue3());
            } else {
                hrItemEntity.setMax(0);
                hrItemEntity.setMin(0);
                hrItemEntity.setAvg(0);
            }
        }

        // 心率范围
        String range = StringUtil.format("%d - %d", hr24HourBean.getValue2(), hr24HourBean.getValue1());

        // The range string reads low to high, value2 then value1, for example "58 - 110".
        int max = hr24HourBean.getValue1();
        int min = hr24HourBean.getValue2();
        // Equal bounds collapse the range. Both zero means no readings, shown as "--". Otherwise a
        // single value is shown, so 72 and 72 give "72" rather than "72 - 72".
        if (min == max) {
            if (hr24HourBean.getValue1() == 0) {
                range = "--";
            } else {
                range = StringUtil.format("%d", hr24HourBean.getValue1());
            }
        }
        hrItemEntity.setHrRange(range);

        // 单次测量范围
        range = StringUtil.format("%d - %d", singleBean.getValue2(), singleBean.getValue1());
        // The same collapsing rule is applied to the single-measurement summary, which fills
        // singleTest.
        max = singleBean.getValue1();
        min = singleBean.getValue2();
        if (min == max) {
            if (singleBean.getValue1() == 0) {
                range = "--";
            } else {
                range = StringUtil.format("%d", singleBean.getValue1());
            }
        }
        hrItemEntity.setSingleTest(range);

        return hrItemEntity;
    }

    /**
     * The source is picked by projectType and the view by type. The day view receives the separate
     * day index, and any unmatched type falls back to the month view.
     */
    @Override
    public List<OxygenBean> getBeans(int projectType, int type, int day, int week, int month, int year) {
        // 24小时心率
        if (projectType == 0) {
            switch (type) {
                case DAY: {
                    return DataManagerHelper.from(Hr24HourDataManager.class).getDayData(day);
                }
                case WEEK: {
                    return DataManagerHelper.from(Hr24HourDataManager.class).getWeekData(week);
                }
                case YEAR: {
                    return DataManagerHelper.from(Hr24HourDataManager.class).getYearData(year);
                }
                default:{
                    return DataManagerHelper.from(Hr24HourDataManager.class).getMonthData(month);
                }
            }
        }

        // 单次测量
        switch (type) {
            case DAY: {
                return DataManagerHelper.from(HrSingleDataManager.class).getDayData(day);
            }
            case WEEK: {
                return DataManagerHelper.from(HrSingleDataManager.class).getWeekData(week);
            }
            case YEAR: {
                return DataManagerHelper.from(HrSingleDataManager.class).getYearData(year);
            }
            default:{
                return DataManagerHelper.from(HrSingleDataManager.class).getMonthData(month);
            }
        }
    }

    @Override
    public OxygenBean getOxygenBean(int projectType, int type, int day, int week, int month, int year) {
        // A fresh bean is always returned. Its values are set only when at least one nonzero
        // reading is found, so callers get a bean rather than null even with no data.
        OxygenBean hourBean = new OxygenBean();
        // 24小时心率
        if (projectType == 0) {
            // type is used as an ordinal into EventType.values(). It must be a valid index, or
            // ArrayIndexOutOfBoundsException is thrown.
            List<HeartRate24HourEntity> heartRate24HourEntities = DataManagerHelper.from(Hr24HourDataManager.class).getListData(
            		DateTabLayout.EventType.values()[type], day, week, month, year);
            if (heartRate24HourEntities != null && heartRate24HourEntities.size() > 0) {
                int h = 0;
                int l = 0;
                int sum = 0;
                int len = 0;
                for (HeartRate24HourEntity heartRate24HourEntity : heartRate24HourEntities) {
                    if (heartRate24HourEntity != null && !TextUtils.isEmpty(heartRate24HourEntity.getDetails())) {
                        // For example, "[70,0,82]" becomes "70,0,82" and splits into three tokens,
                        // and the zero is skipped. Readings from all records are pooled, so the
                        // average weights each reading rather than each record. Each token must
                        // parse as an int, or parseInt throws.
                        String hrString = heartRate24HourEntity.getDetails().replace("[", "").replace("]", "");
                        String[] hrArrays = hrString.split(",");
                        for (int i = 0; i < hrArrays.length; i++) {
                            int hr = Integer.parseInt(hrArrays[i]);
                            if (hr != 0) {
                                // While sum is 0, no nonzero reading has been counted yet, so the
                                // first one seeds both h and l.
                                if (sum == 0) {
                                    h = l = hr;
                                } else {
                                    if (hr > h) {
                                        h = hr;
                                    }
                                    if (hr < l) {
                                        l = hr;
                                    }
                                }
                                sum += hr;
                                len += 1;
                            }
                        }
                    }
                }
                if (len > 0) {
                    hourBean.setValue1(h);
                    hourBean.setValue2(l);
                    // The average uses integer division: 70 and 82 give 152 / 2 = 76.
                    hourBean.setValue3(sum / len);
                }
            }
        } else {
            // 单次测量
            List<HeartRateEntity> singleBeans = DataManagerHelper.from(HrSingleDataManager.class).getListData(DateTabLayout.EventType.values()[type], day, week, month, year);
            if (singleBeans != null && singleBeans.size() > 0) {
                int h = 0;
                int l = 0;
                int sum = 0;
                int len = 0;
                for (HeartRateEntity heartRateEntity : singleBeans) {
                    // Null entities and records with a zero avg are left out of the
                    // single-measurement statistics.
                    if (heartRateEntity != null && heartRateEntity.getAvg() != 0) {
                        if (sum == 0) {
                            h = l = heartRateEntity.getAvg();
                        } else {
                            if (heartRateEntity.getAvg() > h) {
                                h = heartRateEntity.getAvg();
                            }
                            if (heartRateEntity.getAvg() < l) {
                                l = heartRateEntity.getAvg();
                            }
                        }
                        sum += heartRateEntity.getAvg();
                        len += 1;
                    }
                }
                if (len > 0) {
                    hourBean.setValue1(h);
                    hourBean.setValue2(l);
                    hourBean.setValue3(sum / len);
                }
            }
        }
        return hourBean;
    }

    @Override
    public List<HRItemEntity.Item> getHRItems(int projectType, int type, int day, int week, int month, int year) {
        List<HRItemEntity.Item> items = new ArrayList<>();
        if (projectType == 0) {
            // Items are produced only for the day view. Other views return an empty list.
            if (type == DAY) {
                List<HeartRate24HourEntity> heartRate24HourEntities = DataManagerHelper.from(Hr24HourDataManager.class).getListData(
                		DateTabLayout.EventType.DAY, day, week, month, year);
                if (heartRate24HourEntities != null && heartRate24HourEntities.size() > 0) {
                    // Only the first 24-hour record is expanded into items.
                    HeartRate24HourEntity heartRate24HourEntity = heartRate24HourEntities.get(0);
                    if (!TextUtils.isEmpty(heartRate24HourEntity.getDetails())) {
                        String hrString = heartRate24HourEntity.getDetails().replace("[", "").replace("]", "");

                        // 每个值间隔 300 秒
                        String[] hrArrays = hrString.split(",");
                        for (int i = 0; i < hrArrays.length; i++) {
                            int hr = Integer.parseInt(hrArrays[i]);
                            if (hr != 0) {
                                HRItemEntity.Item item = new HRItemEntity.Item();
                                // i counts every token, including skipped zeros, so each reading
                                // keeps its slot in time. The token at index 3 is stamped at the
                                // record's timestamp + 900.
                                item.setTimeStamp(heartRate24HourEntity.getTimeStamp() + i * 300L);
                                item.setValue(hr);
                                items.add(item);
                            }
                        }

                    }
                }
            }
        } else {
            if (type == DAY) {
                List<HeartRateEntity> heartRateEntities = DataManagerHelper.from(HrSingleDataManager.class).getListData(
                		DateTabLayout.EventType.DAY, day, week, month, year);
                if (heartRateEntities != null && heartRateEntities.size() > 0) {
                    // Unlike the summary, the item list includes every record, even those with a
                    // zero avg.
                    for (HeartRateEntity heartRateEntity : heartRateEntities) {
                        HRItemEntity.Item item = new HRItemEntity.Item();
                        item.setTimeStamp(heartRateEntity.getTimeStamp());
                        item.setValue(heartRateEntity.getAvg());
                        items.add(item);
                    }
                }
            }
        }
        return items;
    }

    @Override
    public List<CustomBarLayout.DataModel> getDataModels(int itemType, List<OxygenBean> beans) {
        List<CustomBarLayout.DataModel> dataModels = new ArrayList<>();
        if (beans != null && beans.size() > 0) {
            for (OxygenBean bean : beans) {
                CustomBarLayout.DataModel dataModel = new CustomBarLayout.DataModel();
                dataModel.setTimeStamp(bean.getTimeStamp());
                dataModel.setValue1(bean.getValue1());
                dataModel.setValue2(bean.getValue2());
                dataModels.add(dataModel);
            }
            // Only itemType 0 is reordered, using the inherited calcSort.
            if (itemType == 0) {
                Collections.sort(dataModels, (o1, o2) -> calcSort(o1, o2));
            }
        }
        return dataModels;
    }

    /**
     * This five-argument overload and the getData below return null. This class's data flows
     * through the six-argument forms that take a day index.
     */
    @Override
    public List<OxygenBean> getBeans(int itemType, int type, int week, int month, int year) {
        return null;
    }

    @Override
    public HRItemEntity getData(int itemType, int type, int week, int month, int year) {
        return null;
    }
}
