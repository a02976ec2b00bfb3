/*
 * Drives the blood pressure details screen for a PressureDetailsView. init shows the latest stored
 * reading as a plain number with its time and status icon. setPageData turns the model's aggregate
 * for the selected period into summary rows, a headline and bar data, and setTitleData labels a
 * selected bar. measure starts a device reading when connected and idle, and the callback
 * registered in attechView and removed in detachView clears the shared measuring flag, reloads the
 * page and shows the result with the current clock time.
 */
package com.valneza.steren.moudle.home.presenter;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.DetailsItemEntity;
import com.valneza.steren.bean.page.PressureItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.greendao.entity.PressureEntity;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.PressureDataManager;
import com.valneza.steren.manager.HomeDataManager;
import com.valneza.steren.moudle.home.model.PressureDetailsModelImpl;
import com.valneza.steren.moudle.home.view.PressureDetailsView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.PressureCallBack;
import com.valneza.steren.sdk.manager.FunctionManager;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.MeasureUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PressureDetailsPresenter extends DetailsMeasureBasePresenter<PressureItemEntity, PressureDetailsView> implements IPressureDetailsPresenter {
    private PressureDetailsModelImpl mPressureDetailsModelImpl;
    private PressureDataManager mDataManager;

    /**
     * The model supplies aggregates and chart labels, and the data manager supplies stored
     * readings for init and getDataTime.
     */
    public PressureDetailsPresenter() {
        mPressureDetailsModelImpl = new PressureDetailsModelImpl();
        mDataManager = DataManagerHelper.from(PressureDataManager.class);
    }

    @Override
    public void init(int itemType, Resources resources) {
        super.init(itemType, resources);
        // The single-test control follows FunctionManager's answer for function id 45.
        boolean supportStep = FunctionManager.isSupportFunction(45);
        if (isViewAttached()) {
            getView().setVisibleSingleTest(supportStep);
            // This is the newest stored reading, or null when there is none.
            PressureEntity recently = mDataManager.getRecently(true);
            if (recently != null) {
                Calendar instance = Calendar.getInstance();
                // Seconds times the long 1000 gives milliseconds without int overflow, so
                // 1,700,000,000 becomes 1,700,000,000,000.
                instance.setTimeInMillis(recently.getTimeStamp() * 1000L);
                // The value is shown as the bare number, and getPressureStatus picks the entry of
                // arr_icon_pressure used as the status.
                getView().setData(StringUtil.format("%02d:%02d", instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE))
                        , String.valueOf(recently.getValue())
                        , getStatus(R.array.arr_icon_pressure, MeasureUtil.getPressureStatus(recently.getValue())));
            } else {
                // With no history the view gets an empty time, an empty value and status -1.
                getView().setData("", "", -1);
            }
        }
    }

    @Override
    public void setPageData(Resources resources) {
        // The inherited period indices choose which period is aggregated. A null result leaves the
        // page as it was.
        PressureItemEntity data = mPressureDetailsModelImpl.getData(mItemType, dayIndex, weekIndex, monthIndex, yearIndex);
        List<String> lablels = mPressureDetailsModelImpl.getLablels(mItemType, monthIndex);
        if (data != null) {
            List<DetailsItemEntity> list = new ArrayList<>();
            // Both branches read arr_desc. Longer periods use index 0 for the range and 1 for the
            // average, and a day uses 2, 3 and 1 for max, min and average.
            String[] arr_desc = resources.getStringArray(R.array.arr_desc);
            if (mItemType != DAY) {
                CharSequence value = getItemValue(resources, 0);
                // The range appears only when both ends are positive, so max 60 and min 40 give
                // "60-40". Otherwise getItemValue(0) renders "--".
                if (data.getMax() > 0 && data.getMin() > 0) {
                    value = getItemValue(resources, StringUtil.format("%d-%d", data.getMax(), data.getMin()));
                }
                list.add(new DetailsItemEntity(arr_desc[0], value));
                list.add(new DetailsItemEntity(arr_desc[1], getItemValue(resources, data.getAvg())));
            } else {
                list.add(new DetailsItemEntity(arr_desc[2], getItemValue(resources, data.getMax())));
                list.add(new DetailsItemEntity(arr_desc[3], getItemValue(resources, data.getMin())));
                list.add(new DetailsItemEntity(arr_desc[1], getItemValue(resources, data.getAvg())));
            }
            setMultiItemEntities(list);
            // The headline stays "--" unless both max and min are positive. It then shows one
            // number if they match or "max-min" if they differ.
            SpannableString valueSpannableString = HomeDataManager.getPressureSpannableString(resources, "--");
            if (data.getMax() > 0 && data.getMin() > 0) {
                if (data.getMax() == data.getMin()) {
                    valueSpannableString = HomeDataManager.getPressureSpannableString(resources, StringUtil.format("%d", data.getMax()));
                } else {
                    valueSpannableString = HomeDataManager.getPressureSpannableString(resources, StringUtil.format("%d-%d", data.getMax(), data.getMin()));
                }
            }
            // The rows are stored whether or not a view is attached.
            if (isViewAttached()) {
                getView().setValue("", valueSpannableString);
                getView().setBarData(data, lablels);
                getView().updateAdapter();
            }
        }
    }

    @Override
    public void setTitleData(boolean isLocalTime, Resources resources, CustomBarLayout.DataModel dataModel) {
        String title = "";
        long timeStamp = dataModel.getTimeStamp();
        // DAY keeps HH:mm. With local time, week, month and year take their patterns from
        // resources.
        String format = "HH:mm";
        if (isLocalTime) {
            if (mItemType == WEEK || mItemType == MONTH) {
                format = resources.getString(R.string.public_df_mmdd);
            } else if (mItemType == YEAR) {
                format = resources.getString(R.string.public_df_mm);
            }
            if (mItemType != DAY) {
                title = TimeUtil.formatTime(timeStamp, format);
            } else {
                // A day bar spans an hour. When the end would read 00:00, start plus 3540 is shown
                // instead, so a 23:00 bar is titled "23:00 - 23:59".
                String beginTime = TimeUtil.formatTime(timeStamp, format);
                String endTime = TimeUtil.formatTime(timeStamp + 3600L, format);
                // an hour ending at midnight is shown as ending at its last minute
                title = StringUtil.format("%s - %s", beginTime, endTime.equals("00:00") ? TimeUtil.formatTime(timeStamp + 3540L, format) : endTime);
            }
        } else {
            // Fixed patterns are used when local time is off.
            if (mItemType == WEEK || mItemType == MONTH) {
                title = TimeUtil.formatTime(timeStamp, "MMM dd");
            } else if (mItemType == YEAR) {
                title = TimeUtil.formatTime(timeStamp, "MMM");
            } else {
                String beginTime = TimeUtil.formatTime(timeStamp, "HH:mm");
                String endTime = TimeUtil.formatTime(timeStamp + 3600L, "HH:mm");
                title = StringUtil.format("%s - %s", beginTime, endTime.equals("00:00") ? TimeUtil.formatTime(timeStamp + 3540L, "HH:mm") : endTime);
            }
        }
        SpannableString valueSpannableString = HomeDataManager.getPressureSpannableString(resources, "--");
        // Values are truncated to int. When either is positive, matching values show once (45 and
        // 45 give "45"), and a zero partner takes the same branch, which prints value1. Different
        // nonzero values show as "value1-value2".
        int value1 = (int) dataModel.getValue1();
        int value2 = (int) dataModel.getValue2();
        if (value1 > 0 || value2 > 0) {
            if (value1 == value2 || value1 == 0 || value2 == 0) {
                valueSpannableString = HomeDataManager.getPressureSpannableString(resources, StringUtil.format("%d", value1));
            } else {
                valueSpannableString = HomeDataManager.getPressureSpannableString(resources, StringUtil.format("%d-%d", value1, value2));
            }
        }
        if (isViewAttached()) {
            getView().setValue(title, valueSpannableString);
        }
    }

    @Override
    public void measure() {
        // With no connection the view is told and the flag stays as it is.
        if (!HBManager.getInstance().isConnected()) {
            if (isViewAttached()) {
                getView().setDeviceUnconnect();
            }
            return;
        }
        // A reading that is already running only triggers a toast.
        if (getMeasureing()) {
            ToastUtil.show(HBManager.getInstance().getApplication(), R.string.public_in_measuring);
            return;
        }
        // The flag is false at this point, so it becomes true and measurePressure(true) starts a
        // reading.
        setMeasureing(!getMeasureing());
        HBManager.getInstance().measurePressure(getMeasureing());
        if (isViewAttached()) {
            getView().updateMeasureUi(getMeasureing());
        }
    }

    @Override
    public void attechView(PressureDetailsView view) {
        // Registering here and removing in detachView ties result delivery to the attached view.
        super.attechView(view);
        CallBackManager.getInstance().registerPressureCallBack(mPressureCallBack);
    }

    @Override
    public void detachView() {
        super.detachView();
        CallBackManager.getInstance().unregisterPressureCallBack(mPressureCallBack);
    }

    @Override
    public void endMeasure() {
        // The flag is cleared and the stop is sent only when there is a connection.
        if (!HBManager.getInstance().isConnected()) {
            return;
        }
        setMeasureing(false);
        HBManager.getInstance().measurePressure(false);
    }

    /**
     * Although declared after the methods, this field is initialized before the constructor body
     * runs, so it exists before attechView registers it.
     */
    private PressureCallBack.ICallBack mPressureCallBack = new PressureCallBack.ICallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(int value) {
            LogUtil.d("value = " + value);
            // The flag is cleared first so updateMeasureUi below gets false, and then the page is
            // reloaded.
            setMeasureing(false);
            setPageData(getResources());
            if (isViewAttached()) {
                getView().updateMeasureUi(getMeasureing());
                // The result is stamped with the phone's current time, zero-padded like "09:05".
                Calendar instance = Calendar.getInstance();
                getView().setData(StringUtil.format("%02d:%02d", instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE))
                        , String.valueOf(value)
                        , getStatus(R.array.arr_icon_pressure, MeasureUtil.getPressureStatus(value)));
            }
        }

        @Override
        public void onFail() {
            // A failed reading only resets the flag and the button state.
            setMeasureing(false);
            if (isViewAttached()) {
                getView().updateMeasureUi(getMeasureing());
            }
        }
    };

    /**
     * Zero is treated as no data and renders "--".
     */
    private CharSequence getItemValue(Resources resources, int value) {
        CharSequence valueSpannableString;
        if (value == 0) {
            valueSpannableString = HomeDataManager.getPressureSpannableString(resources, "--");
        } else {
            valueSpannableString = HomeDataManager.getPressureSpannableString(resources, String.valueOf(value));
        }
        return valueSpannableString;
    }

    /**
     * Used for preformatted text such as a range.
     */
    private CharSequence getItemValue(Resources resources, String value) {
        return HomeDataManager.getPressureSpannableString(resources, value);
    }

    @Override
    public List<Long> getDataTime() {
        // Stored seconds become milliseconds. Null or empty storage falls back to the base class.
        List<PressureEntity> all = mDataManager.getAll();
        if (all != null && !all.isEmpty()) {
            List<Long> list = new ArrayList<>();
            for (PressureEntity entity : all) {
                list.add(entity.getTimeStamp() * 1000L);
            }
            return list;
        }
        return super.getDataTime();
    }
}
