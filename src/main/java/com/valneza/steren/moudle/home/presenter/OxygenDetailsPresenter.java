/*
 * Drives the blood oxygen details screen for an OxygenDetailsView. init shows the latest stored
 * reading. setPageData asks the model for the aggregate of the selected day, week, month or year
 * and turns it into summary rows, a headline value and bar data. setTitleData labels a selected
 * bar. measure starts a device reading, and the callback registered in attechView and removed in
 * detachView ends it by clearing the shared measuring flag, reloading the page and showing the new
 * value stamped with the current clock time.
 */
package com.valneza.steren.moudle.home.presenter;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.BloodOxygenItemEntity;
import com.valneza.steren.bean.page.DetailsItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.greendao.entity.BloodOxygenEntity;
import com.valneza.steren.db.manager.BloodOxygenDataManager;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.manager.HomeDataManager;
import com.valneza.steren.moudle.home.model.BoDetailsModelImpl;
import com.valneza.steren.moudle.home.view.OxygenDetailsView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.OxygenCallBack;
import com.valneza.steren.sdk.manager.FunctionManager;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.MeasureUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OxygenDetailsPresenter extends DetailsMeasureBasePresenter<BloodOxygenItemEntity, OxygenDetailsView> implements IOxygenDetailsPresenter {
    /**
     * Receives measurement results from the device layer. onStart does nothing, so the measuring
     * state set in measure stays until onSuccess or onFail arrives.
     */
    private OxygenCallBack.ICallBack mOxygenCallBack = new OxygenCallBack.ICallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(int value) {
            LogUtil.d("value = " + value);
            // The flag is cleared before setPageData and updateMeasureUi, so updateMeasureUi below
            // receives false.
            setMeasureing(false);
            setPageData(getResources());
            if (isViewAttached()) {
                getView().updateMeasureUi(getMeasureing());
                // The reading is labelled with the phone's current hour and minute, zero-padded
                // (9:05 gives "09:05"), not with a time taken from the stored record.
                Calendar instance = Calendar.getInstance();
                // Non-breaking spaces (U+00A0) are stripped from the formatted text before it is
                // shown.
                String format = getData(R.string.homePage_blood_oxygen_format, value).replaceAll("\u00A0", "");
                getView().setData(StringUtil.format("%02d:%02d", instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE))
                        , format
                        , getStatus(R.array.arr_icon_blood_oxygen, MeasureUtil.getBoStatus(value)));
            }
        }

        @Override
        public void onFail() {
            // A failed reading only resets the flag and the measure button state, and the last
            // shown value stays on screen.
            setMeasureing(false);
            if (isViewAttached()) {
                getView().updateMeasureUi(getMeasureing());
            }
        }
    };
    private BoDetailsModelImpl mBoDetailsModel;
    private BloodOxygenDataManager mDataManager;

    /**
     * The model supplies aggregates and chart labels, and the data manager supplies stored
     * readings for init and getDataTime.
     */
    public OxygenDetailsPresenter() {
        mBoDetailsModel = new BoDetailsModelImpl();
        mDataManager = DataManagerHelper.from(BloodOxygenDataManager.class);
    }

    @Override
    public void init(int itemType, Resources resources) {
        super.init(itemType, resources);
        // The single-test control is shown only when FunctionManager reports support for function
        // id 45.
        boolean supportStep = FunctionManager.isSupportFunction(45);
        if (isViewAttached()) {
            getView().setVisibleSingleTest(supportStep);
            // getRecently(true) gives the newest stored reading, and null means there is none.
            BloodOxygenEntity recently = mDataManager.getRecently(true);
            if (recently != null) {
                Calendar instance = Calendar.getInstance();
                // Stored timestamps are in seconds. The long multiplier turns 1,700,000,000 into
                // 1,700,000,000,000 ms without int overflow before Calendar reads the local hour
                // and minute.
                instance.setTimeInMillis(recently.getTimeStamp() * 1000L);
                String format = getData(R.string.homePage_blood_oxygen_format, recently.getValue()).replaceAll("\u00A0", "");
                getView().setData(StringUtil.format("%02d:%02d", instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE))
                        , format
                        , getStatus(R.array.arr_icon_blood_oxygen, MeasureUtil.getBoStatus(recently.getValue())));
            } else {
                // With no history the view gets an empty time, an empty value and status -1.
                getView().setData("", "", -1);
            }
        }

    }

    @Override
    public void setPageData(Resources resources) {
        // The inherited period indices select which day, week, month or year is aggregated. A null
        // result leaves the page untouched.
        BloodOxygenItemEntity data = mBoDetailsModel.getData(mItemType, dayIndex, weekIndex, monthIndex, yearIndex);
        List<String> lablels = mBoDetailsModel.getLablels(mItemType, monthIndex);
        if (data != null) {
            List<DetailsItemEntity> list = new ArrayList<>();
            // Longer periods get a range row and an average row from arr_desc_oxygen. A day gets
            // separate max, min and average rows from arr_desc, taken at indices 2, 3 and 1.
            if (mItemType != DAY) {
                String[] arr_desc = resources.getStringArray(R.array.arr_desc_oxygen);
                CharSequence value = getItemValue(resources, 0);
                // The range is shown only when both ends are positive, so max 99 and min 95 give
                // "99-95". Otherwise the row falls back to getItemValue(0), which renders "--".
                if (data.getMax() > 0 && data.getMin() > 0) {
                    value = getItemValue(resources, StringUtil.format("%d-%d", data.getMax(), data.getMin()));
                }
                list.add(new DetailsItemEntity(arr_desc[0], value));
                list.add(new DetailsItemEntity(arr_desc[1], getItemValue(resources, data.getAvg())));
            } else {
                String[] arr_desc = resources.getStringArray(R.array.arr_desc);
                list.add(new DetailsItemEntity(arr_desc[2], getItemValue(resources, data.getMax())));
                list.add(new DetailsItemEntity(arr_desc[3], getItemValue(resources, data.getMin())));
                list.add(new DetailsItemEntity(arr_desc[1], getItemValue(resources, data.getAvg())));
            }
            setMultiItemEntities(list);
            // The headline starts as "--". It becomes a single number when max equals min (98 and
            // 98 give "98") and "max-min" otherwise.
            SpannableString valueSpannableString = HomeDataManager.getDetailsBloodOxygenTitleSpannableString(resources, "--");
            if (data.getMax() > 0 && data.getMin() > 0) {
                if (data.getMax() == data.getMin()) {
                    valueSpannableString = HomeDataManager.getDetailsBloodOxygenTitleSpannableString(resources, StringUtil.format("%d", data.getMax()));
                } else {
                    valueSpannableString = HomeDataManager.getDetailsBloodOxygenTitleSpannableString(resources, StringUtil.format("%d-%d", data.getMax(), data.getMin()));
                }
            }
            // The row list is stored even when no view is attached; only the view calls are
            // skipped.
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
        // HH:mm stays the pattern for DAY. With local time, week, month and year replace it with
        // patterns from resources.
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
                // A day bar covers one hour, so the end is the start plus 3600. For a bar at 23:00
                // the end formats as 00:00, so start plus 3540 is used and the title reads "23:00
                // - 23:59".
                String beginTime = TimeUtil.formatTime(timeStamp, format);
                String endTime = TimeUtil.formatTime(timeStamp + 3600L, format);
                // an hour ending at midnight is shown as ending at its last minute
                title = StringUtil.format("%s - %s", beginTime, endTime.equals("00:00") ? TimeUtil.formatTime(timeStamp + 3540L, format) : endTime);
            }
        } else {
            // Without local time, fixed patterns are used instead of the resource ones.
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
        SpannableString valueSpannableString = HomeDataManager.getDetailsBloodOxygenTitleSpannableString(resources, "--");
        // Bar values are truncated to int. If either is positive, equal values or a single nonzero
        // value show as one number (0 and 97 give "97"), and two different nonzero values show as
        // "value1-value2".
        int value1 = (int) dataModel.getValue1();
        int value2 = (int) dataModel.getValue2();
        if (value1 > 0 || value2 > 0) {
            if (value1 == value2 || value1 == 0 || value2 == 0) {
                valueSpannableString = HomeDataManager.getDetailsBloodOxygenTitleSpannableString(resources, StringUtil.format("%d", Math.max(value1, value2)));
            } else {
                valueSpannableString = HomeDataManager.getDetailsBloodOxygenTitleSpannableString(resources, StringUtil.format("%d-%d", value1, value2));
            }
        }
        if (isViewAttached()) {
            getView().setValue(title, valueSpannableString);
        }
    }

    @Override
    public void measure() {
        // Without a connection the view is told and the measuring flag is not touched.
        if (!HBManager.getInstance().isConnected()) {
            if (isViewAttached()) {
                getView().setDeviceUnconnect();
            }
            return;
        }
        // A second request during a reading only shows a toast, so a running reading is not
        // started again.
        if (getMeasureing()) {
            ToastUtil.show(HBManager.getInstance().getApplication(), R.string.public_in_measuring);
            return;
        }
        // The flag is false at this point, so this sets it true and measureOxygen(true) starts the
        // reading.
        setMeasureing(!getMeasureing());
        HBManager.getInstance().measureOxygen(getMeasureing());
        if (isViewAttached()) {
            getView().updateMeasureUi(getMeasureing());
        }
    }

    @Override
    public void attechView(OxygenDetailsView view) {
        // Registering here and unregistering in detachView ties result delivery to the view's
        // lifetime.
        super.attechView(view);
        CallBackManager.getInstance().registerOxygenCallBack(mOxygenCallBack);
    }

    @Override
    public void detachView() {
        super.detachView();
        CallBackManager.getInstance().unregisterOxygenCallBack(mOxygenCallBack);
    }

    @Override
    public void endMeasure() {
        // When disconnected nothing is sent and the flag is left as it is. Otherwise the flag is
        // cleared and the device is told to stop.
        if (!HBManager.getInstance().isConnected()) {
            return;
        }
        setMeasureing(false);
        HBManager.getInstance().measureOxygen(false);
    }

    /**
     * Zero counts as no data and renders "--". Any other value is rendered through
     * getPercentSpannableString.
     */
    private CharSequence getItemValue(Resources resources, int value) {
        CharSequence percentSpannableString;
        if (value == 0) {
            percentSpannableString = HomeDataManager.getPercentSpannableString(resources, "--");
        } else {
            percentSpannableString = HomeDataManager.getPercentSpannableString(resources, String.valueOf(value));
        }
        return percentSpannableString;
    }

    /**
     * Used for preformatted text such as a "max-min" range.
     */
    private CharSequence getItemValue(Resources resources, String value) {
        return HomeDataManager.getPercentSpannableString(resources, value);
    }

    @Override
    public List<Long> getDataTime() {
        // Each stored reading's seconds timestamp becomes milliseconds. With null or no readings
        // the base class result is returned.
        List<BloodOxygenEntity> all = mDataManager.getAll();
        if (all != null && !all.isEmpty()) {
            List<Long> list = new ArrayList<>();
            for (BloodOxygenEntity entity : all) {
                list.add(entity.getTimeStamp() * 1000L);
            }
            return list;
        }
        return super.getDataTime();
    }
}
