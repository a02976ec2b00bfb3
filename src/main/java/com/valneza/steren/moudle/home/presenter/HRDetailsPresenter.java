/*
 * Drives the heart-rate details screen in one of two modes chosen by the page type given to init:
 * 2 for 24-hour records and 3 for single measurements. init stores the mode, then setPageData asks
 * the model for the entity of the current period indexes and fills the summary rows, the headline
 * value and the bar chart. measure starts a device heart-rate measurement, and the result comes
 * back through the callback registered in attechView and removed in detachView. That callback
 * clears the measuring flag shared with measure and endMeasure, reloads the page and shows the new
 * reading.
 */
package com.valneza.steren.moudle.home.presenter;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.DetailsItemEntity;
import com.valneza.steren.bean.page.HRItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.steren.db.greendao.entity.HeartRateEntity;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.Hr24HourDataManager;
import com.valneza.steren.db.manager.HrSingleDataManager;
import com.valneza.steren.manager.HomeDataManager;
import com.valneza.steren.moudle.home.model.HRDetailsModelImpl;
import com.valneza.steren.moudle.home.view.HRDetailsView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.HeartRateCallBack;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.MeasureUtil;
import com.valneza.steren.util.SpanStringUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Heart rate details presenter.
 */
public class HRDetailsPresenter extends DetailsMeasureBasePresenter<HRItemEntity, HRDetailsView>
        implements IHRDetailsPresenter {
    /**
     * Receives the outcome of a device heart-rate measurement; it is registered only between
     * attechView and detachView, so readings arrive only while a view has been attached.
     */
    private HeartRateCallBack.ICallBack mHeartRateCallBack = new HeartRateCallBack.ICallBack() {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(int hr) {
            LogUtil.d("value = " + hr);
            // The measuring flag is cleared before reloading so that updateMeasureUi below shows
            // the idle state; setPageData then reloads the current period's data.
            setMeasureing(false);
            setPageData(getResources());
            if (isViewAttached()) {
                getView().updateMeasureUi(getMeasureing());
                SpannableString spannableString = HomeDataManager.getDetailsHRSpannableString(getResources(), String.valueOf(hr));
                // Only in 24-hour mode on the day tab does the headline get a time label, the
                // current clock time; every other case shows an empty label. For example, a
                // reading of 72 at 14:05 shows "14:05" beside 72.
                if (getView().is24HourHR() && mItemType == DAY) {// time
                    // The current time is passed in seconds, the same unit as the stored record
                    // timestamps that init and getDataTime multiply by 1000.
                    String time = TimeUtil.formatTime(System.currentTimeMillis() / 1000, "HH:mm");
                    getView().setValue(time, spannableString);
                } else if (mItemType == DAY) {
                    getView().setValue("", spannableString);
                } else {
                    getView().setValue("", spannableString);
                }
                Calendar calendar = Calendar.getInstance();
                // The "last measured" row gets the current time zero-padded (9:05 becomes
                // "09:05"), the formatted value, and a status icon index derived from the reading
                // by MeasureUtil.getSingleHrStatus.
                getView().setData(
                        StringUtil.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                        getData(R.string.homePage_heart_rate_format, hr),
                        getStatus(R.array.arr_icon_hr, MeasureUtil.getSingleHrStatus(hr)));
            }
        }

        @Override
        public void onFail() {
            // On failure in 24-hour mode only the measure UI is reset; in single mode the headline
            // is first replaced with the "--" placeholder.
            if (isViewAttached()) {
                setMeasureing(false);
                if (getView().is24HourHR()) {
                    getView().updateMeasureUi(getMeasureing());
                    return;
                }
                String str = getResources().getString(R.string.homePage_heart_rate_format, "--");
                getView().setValue("--", SpanStringUtil.createSpannableString(getResources(), str, new String[]{"--"}));

                getView().updateMeasureUi(getMeasureing());
            }
        }
    };
    /**
     * Builds the chart labels and the HRItemEntity for a given period type and indexes.
     */
    private HRDetailsModelImpl mHRDetailsModelImpl = new HRDetailsModelImpl();
    /**
     * Stored single measurements, read by init for the latest record and by getDataTime.
     */
    private HrSingleDataManager mHrSingleDataManager = DataManagerHelper.from(HrSingleDataManager.class);
    /**
     * Stored 24-hour records, read by getDataTime.
     */
    private Hr24HourDataManager mHr24HourDataManager = DataManagerHelper.from(Hr24HourDataManager.class);
    /**
     * Page type from init: setPageData acts only on 2 or 3, while getDataTime treats every value
     * other than 2 as single mode.
     */
    private int mPageType;

    @Override
    public void init(int pageType, Resources resources) {
        // Must be set before setPageData two lines down, which switches on it; otherwise the first
        // load would fill nothing.
        mPageType = pageType;
        super.init(pageType, resources);
        setPageData(resources);
        switch (pageType) {
            case 2:
                if (isViewAttached()) {
                    getView().set24HourHR();
                }

                break;
            case 3:
                if (isViewAttached()) {
                    getView().setSingleHR();
                }
                // The latest single measurement fills the "last measured" row. Its timestamp is in
                // seconds and is scaled to milliseconds for Calendar, so 1,700,000,000 becomes
                // 1,700,000,000,000. The min field is what is shown as the value.
                HeartRateEntity lastData = mHrSingleDataManager.getRecently(true);
                if (lastData != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(lastData.getTimeStamp() * 1000L);
                    getView().setData(
                            StringUtil.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                            getData(R.string.homePage_heart_rate_format, String.valueOf(lastData.getMin())),
                            getStatus(R.array.arr_icon_hr, MeasureUtil.getSingleHrStatus(lastData.getMin())));
                } else {
                    // No stored measurement gives an empty row with status -1.
                    getView().setData("", "", -1);
                }
                break;
        }

    }

    @Override
    public void measure() {
        // A disconnected device only notifies the view, and a measurement already running only
        // shows a toast; in both cases nothing is sent to the device.
        boolean connected = HBManager.getInstance().isConnected();
        if (!connected) {
            if (isViewAttached()) {
                getView().setDeviceUnconnect();
            }
            return;
        }
        if (getMeasureing()) {
            ToastUtil.show(HBManager.getInstance().getApplication(), R.string.public_in_measuring);
            return;
        }


        // The guard above ensures the flag is false here, so toggling sets it to true, and the
        // device is told to start.
        setMeasureing(!getMeasureing());
        HBManager.getInstance().measureHeartRate(getMeasureing());

        if (isViewAttached()) {
            getView().updateMeasureUi(getMeasureing());
        }
    }

    @Override
    public void endMeasure() {
        // Does nothing while disconnected, leaving the flag unchanged; otherwise it clears the
        // flag and stops the device measurement without touching the view.
        boolean connected = HBManager.getInstance().isConnected();
        if (!connected) {
            return;
        }

        setMeasureing(false);
        HBManager.getInstance().measureHeartRate(false);
    }

    @Override
    public void attechView(HRDetailsView view) {
        super.attechView(view);
        // The callback is registered only after the base class has attached the view, so a reading
        // arriving right away finds the view present.
        CallBackManager.getInstance().registerHeartRateCallBack(mHeartRateCallBack);
    }

    @Override
    public void detachView() {
        super.detachView();
        CallBackManager.getInstance().unregisterHeartRateCallBack(mHeartRateCallBack);
    }

    @Override
    public void setTitleData(boolean isDate, Resources resources, CustomBarLayout.DataModel model) {

        // With isDate set, the time format comes from string resources: month-day for week or
        // month, month for year, and HH:mm otherwise. Without it, fixed "MMM dd", "MMM" or "HH:mm"
        // patterns are used.
        long stamp = model.getTimeStamp();

        String time;
        if (isDate) {
            String format = "HH:mm";
            if (mItemType == WEEK || mItemType == MONTH) {
                format = resources.getString(R.string.public_df_mmdd);
            } else if (mItemType == YEAR) {
                format = resources.getString(R.string.public_df_mm);
            }

            time = TimeUtil.formatTime(model.getTimeStamp(), format);
        } else {
            switch (mItemType) {
                case WEEK:
                case MONTH:
                    time = TimeUtil.formatTime(stamp, "MMM dd");
                    break;
                case YEAR:
                    time = TimeUtil.formatTime(stamp, "MMM");
                    break;
                default:
                    time = TimeUtil.formatTime(stamp, "HH:mm");
                    break;
            }
        }
        // The headline defaults to "--". Non-day tabs need both values to be positive and show
        // equal values once: 60 and 60 give "60", while 58 and 90 give "58-90". The day tab uses
        // only value1.
        SpannableString spannableString = HomeDataManager.getDetailsHRTitleSpannableString(resources, "--");
        if (mItemType != DAY) {
            // Both values must be Integer; another type throws ClassCastException, and null throws
            // on unboxing.
            if ((Integer) model.getValue1() > 0 && (Integer) model.getValue2() > 0) {
                if (model.getValue1().equals(model.getValue2())) {
                    spannableString = HomeDataManager.getDetailsHRTitleSpannableString(resources,
                            StringUtil.format("%d", model.getValue1()));
                } else {
                    spannableString = HomeDataManager.getDetailsHRTitleSpannableString(resources,
                            StringUtil.format("%d-%d", model.getValue1(), model.getValue2()));
                }
            }
        } else {
            if ((Integer) model.getValue1() > 0) {
                spannableString = HomeDataManager.getDetailsHRTitleSpannableString(resources,
                        String.valueOf(model.getValue1()));
            }
        }
        if (isViewAttached()) {
            getView().setValue(time, spannableString);
        }
    }

    @Override
    public void setPageData(Resources resources) {
        // The axis labels depend on the item type and monthIndex and are shared by both modes.
        List<String> lablels = mHRDetailsModelImpl.getLablels(mItemType, monthIndex);
        switch (mPageType) {
            case 2:
                set24HourHr(resources, lablels);
                break;
            case 3:
                setSingleHr(resources, lablels);
                break;
        }
    }

    @Override
    public void set24HourHr(Resources resources, List<String> lablels) {

        // The first argument, 0 here and 1 in setSingleHr, is the only difference between the two
        // loads. A null entity leaves the page as it was.
        HRItemEntity itemEntity = mHRDetailsModelImpl.getData(0, mItemType, dayIndex, weekIndex, monthIndex, yearIndex);
        if (itemEntity != null) {

            List<DetailsItemEntity> list = new ArrayList<>();
            String avgHr = resources.getString(R.string.homePage_detail_heartrateType_avgHrValue);
            // The page has a single summary row, the average, and an average of 0 shows "--"
            // through getItemValue.
            list.add(new DetailsItemEntity(avgHr, getItemValue(resources, itemEntity.getAvg())));
            setMultiItemEntities(list);


            SpannableString spannableString = HomeDataManager.getDetailsHRSpannableString(resources, itemEntity.getHrRange());
            if (isViewAttached()) {
                getView().setValue("", spannableString);
                getView().setBarData(itemEntity, lablels);
                getView().updateAdapter();
            }
        }
    }

    @Override
    public void setSingleHr(Resources resources, List<String> lablels) {
        HRItemEntity itemEntity = mHRDetailsModelImpl.getData(1, mItemType, dayIndex, weekIndex, monthIndex, yearIndex);
        if (itemEntity != null) {

            List<DetailsItemEntity> list = new ArrayList<>();
            String[] keys = resources.getStringArray(R.array.arr_desc);
            // On non-day tabs the rows are range and average; the range shows only when both max
            // and min are positive, so min 55 and max 98 give "55-98", and anything else gives
            // "--". On the day tab, arr_desc entries 2, 3 and 1 label max, min and average, so
            // that array needs at least four entries.
            if (mItemType != DAY) {
                CharSequence string = getItemValue(resources, 0);
                if (itemEntity.getMax() > 0 && itemEntity.getMin() > 0) {
                    string = getItemValue(resources, StringUtil.format("%d-%d", itemEntity.getMin(), itemEntity.getMax()));
                }
                list.add(new DetailsItemEntity(resources.getString(R.string.homePage_detail_heartrateType_hrRange), string));
                list.add(new DetailsItemEntity(resources.getString(R.string.homePage_detail_heartrateType_avgHrValue), getItemValue(resources, itemEntity.getAvg())));
            } else {
                list.add(new DetailsItemEntity(keys[2], getItemValue(resources, itemEntity.getMax())));
                list.add(new DetailsItemEntity(keys[3], getItemValue(resources, itemEntity.getMin())));
                list.add(new DetailsItemEntity(keys[1], getItemValue(resources, itemEntity.getAvg())));
            }
            setMultiItemEntities(list);

            // The headline shows the entity's single-test string, unlike the range string shown in
            // 24-hour mode.
            SpannableString spannableString = HomeDataManager.getDetailsHRSpannableString(resources, itemEntity.getSingleTest());
            if (isViewAttached()) {
                getView().setValue("", spannableString);
                getView().setSingleBarData(itemEntity, lablels);
                getView().updateAdapter();
            }
        }

    }

    @Override
    public void setSingleTitleData(boolean isDate, Resources resources, CustomBarLayout.DataModel model) {
        // Same time formatting as setTitleData, but this uses the non-title span, and on non-day
        // tabs it always shows "a-b", so 60 and 60 give "60-60".
        SpannableString spannableString = HomeDataManager.getDetailsHRSpannableString(resources, "--");
        long stamp = model.getTimeStamp();
        String time;
        if (isDate) {
            String format = "HH:mm";
            if (mItemType == WEEK || mItemType == MONTH) {
                format = resources.getString(R.string.public_df_mmdd);
            } else if (mItemType == YEAR) {
                format = resources.getString(R.string.public_df_mm);
            }

            time = TimeUtil.formatTime(model.getTimeStamp(), format);
        } else {
            switch (mItemType) {
                case WEEK:
                case MONTH:
                    time = TimeUtil.formatTime(stamp, "MMM dd");
                    break;
                case YEAR:
                    time = TimeUtil.formatTime(stamp, "MMM");
                    break;
                default:
                    time = TimeUtil.formatTime(stamp, "HH:mm");
                    break;
            }
        }

        if (mItemType != DAY) {
            if ((Integer) model.getValue1() > 0 && (Integer) model.getValue2() > 0) {
                spannableString = HomeDataManager.getDetailsHRSpannableString(resources,
                        StringUtil.format("%d-%d", model.getValue1(), model.getValue2()));
            }
        } else {
            if ((Integer) model.getValue1() > 0) {
                spannableString = HomeDataManager.getDetailsHRSpannableString(resources,
                        String.valueOf(model.getValue1()));
            }
        }
        if (isViewAttached()) {
            getView().setValue(time, spannableString);
        }
    }

    @Override
    public List<Long> getDataTime() {
        // Each record's timestamp is converted from seconds to milliseconds in stored order. A
        // null or empty store falls back to the base class result.
        if (mPageType == 2) {
            List<HeartRate24HourEntity> entities = mHr24HourDataManager.getAll();
            if (entities == null || entities.isEmpty()) {
                return super.getDataTime();
            }

            List<Long> times = new ArrayList<>();
            for (HeartRate24HourEntity entity : entities) {
                times.add(entity.getTimeStamp() * 1000L);
            }
            return times;
        } else {
            List<HeartRateEntity> entities = mHrSingleDataManager.getAll();
            if (entities == null || entities.isEmpty()) {
                return super.getDataTime();
            }

            List<Long> times = new ArrayList<>();
            for (HeartRateEntity entity : entities) {
                times.add(entity.getTimeStamp() * 1000L);
            }
            return times;
        }
    }

    /**
     * 0 means no data and maps to "--"; 72 maps to "72".
     */
    private CharSequence getItemValue(Resources resources, int value) {
        return HomeDataManager.getDetailsHRSpannableString(resources, value == 0 ? "--" : String.valueOf(value));
    }

    /**
     * The string is wrapped unchanged, for example an already formatted range such as "55-98".
     */
    private CharSequence getItemValue(Resources resources, String allStr) {
        return HomeDataManager.getDetailsHRSpannableString(resources, allStr);
    }
}
