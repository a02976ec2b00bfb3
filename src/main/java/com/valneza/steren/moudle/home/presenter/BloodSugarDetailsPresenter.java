/*
 * Shows blood sugar history and single measurements. init fills the latest-reading card from the
 * newest stored entry. setPageData takes the aggregated data for the current period type and index
 * fields from the model, then fills the summary rows, the chart header and the bar chart.
 * setTitleData rebuilds the header for one bar. measure starts a device measurement only when a
 * device is connected. The callback, registered in attechView and removed in detachView, clears
 * the measuring flag, reloads the page and shows the new value. measure, endMeasure and both
 * callback outcomes all read or write the one measuring flag from the base class.
 */
package com.valneza.steren.moudle.home.presenter;

import android.content.res.Resources;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.BloodSugarItemEntity;
import com.valneza.steren.bean.page.DetailsItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.greendao.entity.BloodSugarEntity;
import com.valneza.steren.db.manager.BloodSugarDataManager;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.manager.HomeDataManager;
import com.valneza.steren.moudle.home.model.BloodSugarDetailsModelImpl;
import com.valneza.steren.moudle.home.view.BloodSugarDetailsView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.BloodSugarCallBack;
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

public class BloodSugarDetailsPresenter extends DetailsMeasureBasePresenter<BloodSugarItemEntity, BloodSugarDetailsView> implements IBloodSugarDetailsPresenter {

    /**
     * The callback is registered only while a view is attached. Both outcomes clear the measuring
     * flag first, so that measure accepts a new request even if no view is there to be updated.
     */
    private BloodSugarCallBack.ICallBack mBloodSugarCallBack = new BloodSugarCallBack.ICallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFail() {
            setMeasureing(false);
            if (isViewAttached()) {
                getView().updateMeasureUi(getMeasureing());
            }
        }

        @Override
        public void onSuccess(float value) {
            LogUtil.d("value = " + value);
            setMeasureing(false);
            // The page is reloaded before the card is updated, so that the bar chart and the
            // summary rows include the new reading. setPageData checks itself whether a view is
            // attached, so calling it here is harmless without one.
            setPageData(getResources());

            if (isViewAttached()) {
                BloodSugarDetailsView view = getView();
                view.updateMeasureUi(getMeasureing());
                Calendar calendar = Calendar.getInstance();
                // The card time is the phone's clock when the result arrives, not a time sent by
                // the device; a result at 9:05 shows as "09:05".
                view.setData(StringUtil.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                        getData(R.string.public_blood_sugar_format, value),
                        getStatus(R.array.arr_icon_blood_sugar, MeasureUtil.getBloodSugarStatus(value)));
            }
        }
    };
    private BloodSugarDetailsModelImpl mBloodSugarDetailsModelImpl;
    private BloodSugarDataManager mDataManager;

    public BloodSugarDetailsPresenter() {
        super();
        this.mBloodSugarDetailsModelImpl = new BloodSugarDetailsModelImpl();
        this.mDataManager = DataManagerHelper.from(BloodSugarDataManager.class);
    }

    @Override
    public void init(int itemType, Resources resources) {
        super.init(itemType, resources);
        boolean visibleSingleTest = FunctionManager.isSupportFunction(45);

        if (isViewAttached()) {
            getView().setVisibleSingleTest(visibleSingleTest);
            BloodSugarEntity recently = this.mDataManager.getRecently(true);
            if (recently != null) {
                Calendar calendar = Calendar.getInstance();
                // Stored timestamps are in seconds and Calendar needs milliseconds. The L suffix
                // keeps the multiplication in long arithmetic.
                calendar.setTimeInMillis(recently.getTimeStamp() * 1000L);
                getView().setData(StringUtil.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                        getData(R.string.public_blood_sugar_format, recently.getValue()),
                        getStatus(R.array.arr_icon_blood_sugar, MeasureUtil.getBloodSugarStatus(recently.getValue())));
            } else {
                // With no stored reading, the card is cleared with empty texts and a status of -1,
                // so no status icon is chosen.
                getView().setData("","", -1);
            }
        }
    }

    @Override
    public void setPageData(Resources resources) {
        // mItemType and the day, week, month and year indexes come from the base class and choose
        // which period the model aggregates. When data is null, nothing on the page changes.
        BloodSugarItemEntity data = this.mBloodSugarDetailsModelImpl.getData(mItemType, dayIndex, weekIndex, monthIndex, yearIndex);
        List<String> lablels = this.mBloodSugarDetailsModelImpl.getLablels(mItemType, monthIndex);
        if (data != null) {
            String[] arrDesc;
            List<DetailsItemEntity> items = new ArrayList<>();
            arrDesc = resources.getStringArray(R.array.arr_desc);

            // Week, month and year pages show a range row (arrDesc[0]) and an average row. A day
            // page instead shows separate max, min and average rows, with average kept last in
            // both layouts.
            if (mItemType != DAY) {
                if (data.getMin() > 0 || data.getMax() > 0) {
                    // A range is shown when either bound is positive. For example min 4.8 and max
                    // 7.2 give "4.8-7.2", and min 0 with max 7.2 gives "0.0-7.2".
                    items.add(new DetailsItemEntity(arrDesc[0], getItemValue(resources, StringUtil.format("%.1f-%.1f", data.getMin(), data.getMax()))));
                } else {
                    // The int overload turns 0 into "--", so a period with no data shows a
                    // placeholder instead of "0-0".
                    items.add(new DetailsItemEntity(arrDesc[0], getItemValue(resources, 0)));
                }
                items.add(new DetailsItemEntity(arrDesc[1], getItemValue(resources, data.getAvg())));
            } else {
                items.add(new DetailsItemEntity(arrDesc[2], getItemValue(resources, data.getMax())));
                items.add(new DetailsItemEntity(arrDesc[3], getItemValue(resources, data.getMin())));
                items.add(new DetailsItemEntity(arrDesc[1], getItemValue(resources, data.getAvg())));
            }

            setMultiItemEntities(items);
            
            // The chart header defaults to "--" and changes only when both bounds are positive.
            // Equal bounds show one value (5.6 gives "5.6"); different bounds show a range such as
            // "4.8-7.2".
            CharSequence chartValue = HomeDataManager.getBloodSugarSpannableString(resources, "--");
            
            if (data.getMax() > 0 && data.getMin() > 0) {
                if (data.getMax() == data.getMin()) {
                    chartValue = HomeDataManager.getBloodSugarSpannableString(resources, StringUtil.format("%.1f", data.getMax()));
                } else {
                    chartValue = HomeDataManager.getBloodSugarSpannableString(resources, StringUtil.format("%.1f-%.1f", data.getMin(), data.getMax()));
                }
            }

            if (isViewAttached()) {
                // The empty title leaves the period heading blank until a bar is touched.
                getView().setValue("", chartValue);
                BloodSugarDetailsView view = getView();
                view.setBarData(data, lablels);
                view.updateAdapter();
            }
        }
    }

    @Override
    public void setTitleData(boolean isHighLight, Resources resources, CustomBarLayout.DataModel dataModel) {
        long timeStamp = dataModel.getTimeStamp();
        String title = "";

        String dateFormat = "HH:mm";
        if (isHighLight) {
            switch (mItemType) {
                case WEEK:
                case MONTH:
                    dateFormat = resources.getString(R.string.public_df_mmdd);
                    break;
                case YEAR:
                    dateFormat = resources.getString(R.string.public_df_mm);
                    break;
                default:
                    break;
            }

            if (mItemType != DAY) {
                title = TimeUtil.formatTime(timeStamp, dateFormat);
            } else {
                String start = TimeUtil.formatTime(timeStamp, dateFormat);
                // For example, a bar at 14:00 gives "14:00 - 15:00". A bar at 23:00 would end at
                // "00:00", so 59 minutes are added instead, which gives "23:00 - 23:59".
                String end = TimeUtil.formatTime(timeStamp + 60 * 60, dateFormat);
                // The last hour of the day ends at 23:59 instead of 00:00
                if (end.equals("00:00")) {
                    end = TimeUtil.formatTime(timeStamp + (60 * 60 - 60), dateFormat);
                }
                title = StringUtil.format("%s - %s", start, end);
            }
        } else {
            switch (mItemType) {
                case WEEK:
                case MONTH:
                    title = TimeUtil.formatTime(timeStamp, "MMM dd");
                    break;
                case YEAR:
                    title = TimeUtil.formatTime(timeStamp, "MMM");
                    break;
                default:
                    String start = TimeUtil.formatTime(timeStamp, "HH:mm");
                    String end = TimeUtil.formatTime(timeStamp + 60 * 60, "HH:mm");
                    if (end.equals("00:00")) {
                        end = TimeUtil.formatTime(timeStamp + (60 * 60 - 60), "HH:mm");
                    }
                    title = StringUtil.format("%s - %s", start, end);
                    break;
            }
        }
        CharSequence chartValue = HomeDataManager.getBloodSugarSpannableString(resources, "--");
        // The bar's values are cast from Float. A range is shown only when both values are
        // non-zero and differ (4.8 and 7.2 give "4.8-7.2"). Otherwise only value1 is shown, and
        // "--" is shown when neither value is positive.
        float value1 = (Float) dataModel.getValue1();
        float value2 = (Float) dataModel.getValue2();
        if (value1 > 0 || value2 > 0) {
            if (value1 != value2 && value1 != 0 && value2 != 0) {
                chartValue = HomeDataManager.getBloodSugarSpannableString(resources, StringUtil.format("%.1f-%.1f", value1, value2));
            } else {
                chartValue = HomeDataManager.getBloodSugarSpannableString(resources, StringUtil.format("%.1f", value1));
            }
        }
        if (isViewAttached()) {
            getView().setValue(title, chartValue);
        }
    }

    @Override
    public void measure() {
        // With no connection the view is told and the measuring flag is left as it is. The device
        // is never asked to measure.
        if (!HBManager.getInstance().isConnected()) {
            if (isViewAttached()) {
                getView().setDeviceUnconnect();
            }
            return;
        }
        // A second request during a measurement only shows a toast, so only one measurement is in
        // progress at a time.
        if (getMeasureing()) {
            ToastUtil.show(HBManager.getInstance().getApplication(), R.string.public_in_measuring);
        } else {
            // The flag is false on this branch, so this sets it to true, and the device is sent
            // measureBloodSugar(true).
            setMeasureing(!getMeasureing());
            HBManager.getInstance().measureBloodSugar(getMeasureing());
            if (isViewAttached()) {
                getView().updateMeasureUi(getMeasureing());
            }
        }
    }

    @Override
    public void attechView(BloodSugarDetailsView view) {
        super.attechView(view);
        // Pairs with the unregister in detachView, so that only an attached presenter reacts to
        // blood sugar results.
        CallBackManager.getInstance().registerBloodSugarCallBack(this.mBloodSugarCallBack);
    }

    @Override
    public void detachView() {
        super.detachView();
        CallBackManager.getInstance().unregisterBloodSugarCallBack(this.mBloodSugarCallBack);
    }

    @Override
    public void endMeasure() {
        // Without a connection nothing is sent, and the measuring flag keeps its value.
        if (!HBManager.getInstance().isConnected()) {
            return;
        }
        setMeasureing(false);
        HBManager.getInstance().measureBloodSugar(false);
    }

    /**
     * Zero means no data and shows "--". Any other number is shown as written, for example 6 gives
     * "6".
     */
    private CharSequence getItemValue(Resources resources, int value) {
        String temper = "--";
        if (value != 0) {
            temper = String.valueOf(value);
        }
        return HomeDataManager.getBloodSugarSpannableString(resources, temper);
    }

    /**
     * Uses String.valueOf with no rounding, so 5.6f gives "5.6" and zero gives "--".
     */
    private CharSequence getItemValue(Resources resources, float value) {
        String temper = "--";
        if (value != 0) {
            temper = String.valueOf(value);
        }
        return HomeDataManager.getBloodSugarSpannableString(resources, temper);
    }

    private CharSequence getItemValue(Resources resources, String value) {
        return HomeDataManager.getBloodSugarSpannableString(resources, value);
    }

    @Override
    public List<Long> getDataTime() {
        List<BloodSugarEntity> all = this.mDataManager.getAll();
        if (all != null && !all.isEmpty()) {
            List<Long> longs = new ArrayList<>();
            for (BloodSugarEntity entity : all) {
                longs.add(entity.getTimeStamp() * 1000L);
            }
            return longs;
        }

        return super.getDataTime();
    }
}
