/*
 * Drives a blood-pressure details screen. It fills the header with the latest stored reading,
 * builds the summary rows and bar chart for the selected period, and formats the title for a
 * chosen bar. A measurement goes through HBManager only when the device is connected and none is
 * running. Results arrive through a callback that is registered in attechView and removed in
 * detachView. That callback clears the measuring flag kept by the base class and refreshes the
 * view.
 */
package com.valneza.steren.moudle.home.presenter;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.BloodPressureItemEntity;
import com.valneza.steren.bean.page.DetailsItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.greendao.entity.BloodPressureEntity;
import com.valneza.steren.db.manager.BloodPressureDataManager;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.manager.HomeDataManager;
import com.valneza.steren.moudle.home.model.BpDetailsModelImpl;
import com.valneza.steren.moudle.home.view.BpDetailsView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.BloodPressureCallBack;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.manager.FunctionManager;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.MeasureUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BpDetailsPresenter extends DetailsMeasureBasePresenter<BloodPressureItemEntity, BpDetailsView>
        implements IBpDetailsPresenter {
    private BpDetailsModelImpl mBpDetailsModelImpl = new BpDetailsModelImpl();
    /**
     * Source of stored readings: the most recent one feeds the header in init and all of them feed
     * getDataTime.
     */
    private BloodPressureDataManager mDataManager = DataManagerHelper.from(BloodPressureDataManager.class);


    @Override
    public void init(int type, Resources resources) {
        super.init(type, resources);

        // Runs before the attached check because setPageData makes that check itself before
        // touching the view.
        setPageData(resources);
        // Only toggles the single-test control; the flag does not gate measure().
        boolean isSupportSingleTest = FunctionManager.isSupportFunction(45);
        if (isViewAttached()) {
            getView().setVisibleSingleTest(isSupportSingleTest);

            BloodPressureEntity entity = mDataManager.getRecently(true);
            if (entity != null) {
                Calendar calendar = Calendar.getInstance();
                // Stored timestamps are in seconds, so they are scaled to milliseconds before
                // Calendar reads the hour and minute.
                calendar.setTimeInMillis(entity.getTimeStamp() * 1000);
                // Shown as systolic over diastolic, e.g. 120 and 80 give "120/80".
                String data = StringUtil.format("%d/%d", entity.getSbp(), entity.getDbp());
                // The status icon is picked from the systolic value alone.
                getView().setData(StringUtil.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE)),
                        getData(R.string.homePage_blood_pressure_unit, data),
                        getStatus(R.array.arr_icon_blood_presssure, MeasureUtil.getBpStatus(entity.getSbp())));

            } else {
                // With no stored reading, the time and value are blank and -1 is passed as the
                // status.
                getView().setData("", "", -1);
            }
        }
    }

    @Override
    public void measure() {
        // Without a connection the view is told and the measuring flag is left untouched.
        if (!HBManager.getInstance().isConnected()) {
            if (isViewAttached()) {
                getView().setDeviceUnconnect();
            }
            return;
        }
        // A second request while measuring only shows a toast; it does not stop the running
        // measurement.
        if (getMeasureing()) {
            ToastUtil.show(HBManager.getInstance().getApplication(), R.string.public_in_measuring);
            return;
        }
        // The flag is always false at this point, so this sets it to true and the call below
        // starts a measurement.
        setMeasureing(!getMeasureing());
        HBManager.getInstance().measureBloodPressure(getMeasureing());
        if (isViewAttached()) {
            getView().updateMeasureUi(getMeasureing());
        }
    }

    @Override
    public void endMeasure() {
        if (!HBManager.getInstance().isConnected()) {
            return;
        }
        // The measuring flag is not changed here; the callback handlers clear it.
        HBManager.getInstance().measureBloodPressure(false);
    }

    @Override
    public void attechView(BpDetailsView bpDetailsView) {
        super.attechView(bpDetailsView);
        // The callback is registered only while a view is attached, so results that arrive after
        // detachView do not reach this presenter.
        CallBackManager.getInstance().registerBloodPressureCallBack(mPressureCallBack);
    }

    @Override
    public void detachView() {
        super.detachView();
        CallBackManager.getInstance().unregisterBloodPressureCallBack(mPressureCallBack);
    }


    /**
     * Every outcome clears the measuring flag and resets the measure button; only onSuccess also
     * reloads the page data and the header.
     */
    private BloodPressureCallBack.ICallBack mPressureCallBack = new BloodPressureCallBack.ICallBack() {

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
            LogUtil.d("结束测量");
            setMeasureing(false);
            if (isViewAttached()) {
                getView().updateMeasureUi(false);
            }
        }

        //测量结束
        @Override
        public void onSuccess(int max, int min) {
            LogUtil.d("测量成功，MAX = " + max + ",MIN = " + min);
            setMeasureing(false);
            // Rebuilds the rows and chart from the model for the current period indices.
            setPageData(getResources());
            if (isViewAttached()) {
                getView().updateMeasureUi(false);
                Calendar calendar = Calendar.getInstance();
                String data = StringUtil.format("%d/%d",  max, min);
                // The header time is the current clock time, not a stored timestamp.
                getView().setData(StringUtil.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                        getData(R.string.homePage_blood_pressure_unit, data),
                        getStatus(R.array.arr_icon_blood_presssure, MeasureUtil.getBpStatus(max)));
            }

        }

        @Override
        public void onFail() {
            setMeasureing(false);
            if (isViewAttached()) {
                getView().updateMeasureUi(false);
            }
        }
    };

    /**
     * Builds the label and value for one bar. The label depends on isDetail and the period type,
     * and the value comes from the bar's two numbers.
     */
    @Override
    public void setTitleData(boolean isDetail, Resources resources, CustomBarLayout.DataModel model) {
        String title;
        long time = model.getTimeStamp();
        // This default remains for DAY and for any type the switch does not name.
        String format = "HH:mm";
        if (isDetail) {
            switch (mItemType) {
                case WEEK:
                case MONTH:
                    // In detail mode the date patterns come from string resources, while the other
                    // branch uses fixed patterns.
                    format = resources.getString(R.string.public_df_mmdd);
                    break;
                case YEAR:
                    format = resources.getString(R.string.public_df_mm);
                    break;
            }
            if (mItemType != DAY) {
                title = TimeUtil.formatTime(time, format);
            } else {
                String start = TimeUtil.formatTime(time, format);
                // A DAY bar spans one hour. If the end formats as "00:00", the last slot is shown
                // with 3540 added instead, so it reads "23:00 - 23:59" rather than "23:00 -
                // 00:00".
                String end = TimeUtil.formatTime(time + 3600, format);
                if (end.equals("00:00")) {
                    end = TimeUtil.formatTime(time + 3540, format);
                }
                title = StringUtil.format("%s - %s", start, end);
            }
        } else {
            switch (mItemType) {
                case WEEK:
                case MONTH:
                    format = "MMM dd";
                    break;
                case YEAR:
                    format = "MMM";
                    break;
                default:
                    format = "HH:mm";
                    break;
            }
            // Matches DAY and any type other than WEEK, MONTH or YEAR, so all of these get an hour
            // range.
            if (mItemType != WEEK && mItemType != MONTH && mItemType != YEAR) {
                String start = TimeUtil.formatTime(time, format);
                String end = TimeUtil.formatTime(time + 3600, format);
                if (end.equals("00:00")) {
                    end = TimeUtil.formatTime(time + 3540, format);
                }
                title = StringUtil.format("%s - %s", start, end);
            } else {
                title = TimeUtil.formatTime(time, format);
            }
        }

        // "--" stays unless both values are positive.
        SpannableString s = HomeDataManager.getDetailsBloodPressureTitleSpannableString(resources, "--");
        // value1 and value2 must hold Integer objects for these casts. Equal values are shown
        // once: 120 and 120 give "120", while 120 and 80 give "120/80".
        if ((Integer) model.getValue1() > 0 && (Integer) model.getValue2() > 0) {
            if (model.getValue1().equals(model.getValue2())) {
                s = HomeDataManager.getDetailsBloodPressureTitleSpannableString(resources, StringUtil.format("%d", model.getValue1()));
            } else {
                s = HomeDataManager.getDetailsBloodPressureTitleSpannableString(resources, StringUtil.format("%d/%d",
                        model.getValue1(), model.getValue2()));
            }
        }

        if (isViewAttached()) {
            getView().setValue(title, s);
        }
    }

    /**
     * Loads the period's entity through the indices held by the base class. A null entity leaves
     * the rows, chart and header unchanged.
     */
    @Override
    public void setPageData(Resources resources) {
        BloodPressureItemEntity entity = mBpDetailsModelImpl.getData(mItemType, dayIndex, weekIndex, monthIndex, yearIndex);
        List<String> itemLables = mBpDetailsModelImpl.getLablels(mItemType, monthIndex);

        if (entity != null) {
            List<DetailsItemEntity> list = new ArrayList<>();
            // arr_desc_bp needs at least four entries. The rows are: systolic range, systolic
            // average, diastolic range and diastolic average.
            String[] descs = resources.getStringArray(R.array.arr_desc_bp);
            DetailsItemEntity item;
            item = new DetailsItemEntity(descs[0], getItemValue(resources, entity.getMaxSbp(), entity.getMinSbp()));
            list.add(item);

            item = new DetailsItemEntity(descs[1], getItemValue(resources, entity.getAvgSbp()));
            list.add(item);

            item = new DetailsItemEntity(descs[2], getItemValue(resources, entity.getMaxDbp(), entity.getMinDbp()));
            list.add(item);

            item = new DetailsItemEntity(descs[3], getItemValue(resources, entity.getAvgDbp()));
            list.add(item);

            // Replaces the shared row list rather than adding to it.
            setMultiItemEntities(list);

            SpannableString s = HomeDataManager.getDetailsBloodPressureTitleSpannableString(resources, "--");
            // The header pairs the period's highest systolic with its lowest diastolic, e.g. 135
            // and 78 give "135/78". If either is 0, it shows "--".
            if (entity.getMaxSbp() > 0 && entity.getMinDbp() > 0) {
                if (entity.getMaxSbp() == entity.getMinDbp()) {
                    s = HomeDataManager.getDetailsBloodPressureTitleSpannableString(resources, StringUtil.format("%d", entity.getMaxSbp()));
                } else {
                    s = HomeDataManager.getDetailsBloodPressureTitleSpannableString(resources, StringUtil.format("%d/%d",entity.getMaxSbp(), entity.getMinDbp()));
                }
            }

            if (isViewAttached()){
                // The title is left empty; only the value span is set here.
                String title = "";
                getView().setValue(title, s);
                getView().setBarData(entity, itemLables);
                getView().updateAdapter();
            }
        }
    }

    /**
     * Formats a range as "max-min", e.g. 140 and 110 give "140-110". A 0 on either side gives
     * "--".
     */
    private CharSequence getItemValue(Resources resources, int maxValue, int minValue) {
        String value = "--";
        if (!(maxValue == 0 || minValue == 0)) {
            value = StringUtil.format("%d-%d", maxValue, minValue);
        }
        return HomeDataManager.getDetailsBloodPressureSpannableString(resources, value);
    }


    /**
     * A 0 value gives "--"; any other value is printed as a plain integer.
     */
    private CharSequence getItemValue(Resources resources, int value) {
        String finalValue = "--";
        if (value != 0) {
            finalValue = StringUtil.format("%d", value);
        }
        return HomeDataManager.getDetailsBloodPressureSpannableString(resources, finalValue);
    }


    /**
     * Returns each stored reading's time in milliseconds. With no stored readings it falls back to
     * the base class result.
     */
    @Override
    public List<Long> getDataTime() {
        List<BloodPressureEntity> list = mDataManager.getAll();
        if (list == null || list.isEmpty()) {
            return super.getDataTime();
        }
        List<Long> times = new ArrayList<>();
        for (BloodPressureEntity entity : list) {
            times.add(entity.getTimeStamp() * 1000);
        }
        return times;
    }

}
