/*
 * Shows body temperature history and single measurements, converting every displayed value to
 * Fahrenheit when DataManager.isTempC() is false. init fills the latest-reading card from the
 * newest stored entry. setPageData takes the aggregated data for the current period type and index
 * fields from the model, then fills the summary rows, the chart header and the bar chart.
 * setTitleData rebuilds the header for one bar. measure starts a device measurement only when a
 * device is connected. The callback, registered in attechView and removed in detachView, clears
 * the measuring flag, reloads the page and shows the new reading. The status icon is always
 * computed from the unconverted value, so the chosen unit never changes it.
 */
package com.valneza.steren.moudle.home.presenter;

import android.content.res.Resources;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.BodyTemperatureItemEntity;
import com.valneza.steren.bean.page.DetailsItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.entity.BodyTemperatureEntity;
import com.valneza.steren.db.manager.BodyTemperatureDataManager;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.manager.HomeDataManager;
import com.valneza.steren.moudle.home.model.BodyTemperatureDetailsModelImpl;
import com.valneza.steren.moudle.home.view.BodyTemperatureDetailsView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.BodyTemperatureCallBack;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.manager.FunctionManager;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.MeasureUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TempChangeUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BodyTemperatureDetailsPresenter extends DetailsMeasureBasePresenter<BodyTemperatureItemEntity, BodyTemperatureDetailsView> implements IBodyTemperatureDetailsPresenter {

    /**
     * The callback is registered only while a view is attached. Both outcomes clear the measuring
     * flag before anything else, so that a new measure call is accepted afterwards.
     */
    private BodyTemperatureCallBack.ICallBack mBodyTemperatureCallBack = new BodyTemperatureCallBack.ICallBack() {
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
        public void onSuccess(float temper) {
            LogUtil.d("value = " + temper);
            setMeasureing(false);
            // Reloading the page before the card update lets the chart and summary rows include
            // the new reading. setPageData checks for an attached view itself.
            setPageData(getResources());

            if (isViewAttached()) {
                BodyTemperatureDetailsView view = getView();
                view.updateMeasureUi(getMeasureing());
                Calendar calendar = Calendar.getInstance();
                // The time is the phone's clock when the result arrives. The text uses the Celsius
                // format string or TempChangeUtil's Fahrenheit text, depending on the setting. The
                // status still uses the raw temper value.
                view.setData(StringUtil.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                        DataManager.isTempC() ? getData(R.string.public_body_temperature_format, temper) : TempChangeUtil.temp2Fahrenheit(temper, getResources()),
                        getStatus(R.array.arr_icon_body_temperature, MeasureUtil.getBodyTemperatureStatus(temper)));
            }
        }
    };
    private BodyTemperatureDetailsModelImpl mBodyTemperatureDetailsModelImpl;
    private BodyTemperatureDataManager mDataManager;

    public BodyTemperatureDetailsPresenter() {
        super();
        this.mBodyTemperatureDetailsModelImpl = new BodyTemperatureDetailsModelImpl();
        this.mDataManager = DataManagerHelper.from(BodyTemperatureDataManager.class);
    }

    @Override
    public void init(int itemType, Resources resources) {
        super.init(itemType, resources);
        boolean visibleSingleTest = FunctionManager.isSupportFunction(45);

        if (isViewAttached()) {
            getView().setVisibleSingleTest(visibleSingleTest);
            BodyTemperatureEntity recently = this.mDataManager.getRecently(true);
            if (recently != null) {
                Calendar calendar = Calendar.getInstance();
                // Stored timestamps are in seconds, so they are multiplied by 1000L to get
                // milliseconds for Calendar.
                calendar.setTimeInMillis(recently.getTimeStamp() * 1000L);
                // The unit is checked on each call, so a changed unit setting shows up the next
                // time init runs.
                getView().setData(StringUtil.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                        DataManager.isTempC() ? getData(R.string.public_body_temperature_format, recently.getValue()) : TempChangeUtil.temp2Fahrenheit(recently.getValue(), resources),
                        getStatus(R.array.arr_icon_body_temperature, MeasureUtil.getBodyTemperatureStatus(recently.getValue())));
            }else{
                // Without any stored reading the card is cleared with empty texts and a status of
                // -1.
                getView().setData("","", -1);
            }
        }
    }

    @Override
    public void setPageData(Resources resources) {
        // mItemType and the period indexes come from the base class. When data is null, nothing on
        // the page changes.
        BodyTemperatureItemEntity data = this.mBodyTemperatureDetailsModelImpl.getData(mItemType, dayIndex, weekIndex, monthIndex, yearIndex);
        List<String> lablels = this.mBodyTemperatureDetailsModelImpl.getLablels(mItemType, monthIndex);
        if (data != null) {
            String[] arrDesc;
            List<DetailsItemEntity> items = new ArrayList<>();
            arrDesc = resources.getStringArray(R.array.arr_desc);

            // Week, month and year pages show a range row and an average row. A day page shows
            // max, min and average rows. Every value goes through the unit-aware getItemValue
            // overloads.
            if (mItemType != DAY) {
                // The two-value overload shows "--" only when both bounds are zero or less.
                // Otherwise both are converted and shown with one decimal, for example "36.2-37.1"
                // in Celsius.
                items.add(new DetailsItemEntity(arrDesc[0], getItemValue(resources, data.getMin(), data.getMax())));
                items.add(new DetailsItemEntity(arrDesc[1], getItemValue(resources, data.getAvg())));
            } else {
                items.add(new DetailsItemEntity(arrDesc[2], getItemValue(resources, data.getMax())));
                items.add(new DetailsItemEntity(arrDesc[3], getItemValue(resources, data.getMin())));
                items.add(new DetailsItemEntity(arrDesc[1], getItemValue(resources, data.getAvg())));
            }

            setMultiItemEntities(items);
            
            // The header starts as "--" and changes only when both bounds are positive. Equal
            // bounds give a single value, and different bounds give a range in the current unit.
            CharSequence chartValue =  getItemValue(resources, "--");
            if (data.getMax() > 0 && data.getMin() > 0) {
                if (data.getMax() == data.getMin()) {
                    chartValue = getItemValue(resources, data.getMax());
                } else {
                    chartValue = getItemValue(resources, data.getMin(), data.getMax());
                }
            }

            if (isViewAttached()) {
                // An empty title leaves the period heading blank until a bar is touched.
                getView().setValue("", chartValue);
                BodyTemperatureDetailsView view = getView();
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
                // A bar at 23:00 would end at "00:00". Adding 59 minutes instead gives "23:00 -
                // 23:59", while a bar at 8:00 gives "08:00 - 09:00".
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
        CharSequence chartValue = getItemValue(resources, "--");
        // The bar values are cast from Float. A range is shown only when both values are non-zero
        // and differ. Otherwise value1 alone goes through the single-value overload, which shows
        // "--" for values of zero or less.
        float value1 = (Float) dataModel.getValue1();
        float value2 = (Float) dataModel.getValue2();
        if (value1 > 0 || value2 > 0) {
            if (value1 != value2 && value1 != 0 && value2 != 0) {
                chartValue = getItemValue(resources, value1, value2);
            } else {
                chartValue = getItemValue(resources, value1);
            }
        }
        if (isViewAttached()) {
            getView().setValue(title, chartValue);
        }
    }

    @Override
    public void measure() {
        // With no connection the view is told and the method returns. The measuring flag is
        // untouched and no command goes to the device.
        if (!HBManager.getInstance().isConnected()) {
            if (isViewAttached()) {
                getView().setDeviceUnconnect();
            }
            return;
        }
        // While a measurement is running, a second tap only shows a toast instead of sending
        // another command.
        if (getMeasureing()) {
            ToastUtil.show(HBManager.getInstance().getApplication(), R.string.public_in_measuring);
        } else {
            // The flag is false here, so this sets it to true, and the device is sent
            // measureBodyTemperature(true).
            setMeasureing(!getMeasureing());
            HBManager.getInstance().measureBodyTemperature(getMeasureing());
            if (isViewAttached()) {
                getView().updateMeasureUi(getMeasureing());
            }
        }
    }

    @Override
    public void attechView(BodyTemperatureDetailsView view) {
        super.attechView(view);
        // Pairs with the unregister in detachView, so that temperature results reach this
        // presenter only while a view is attached.
        CallBackManager.getInstance().registerBodyTemperatureCallBack(this.mBodyTemperatureCallBack);
    }

    @Override
    public void detachView() {
        super.detachView();
        CallBackManager.getInstance().unregisterBodyTemperatureCallBack(this.mBodyTemperatureCallBack);
    }

    @Override
    public void endMeasure() {
        // Without a connection this returns at once, keeping the flag and sending no stop command.
        if (!HBManager.getInstance().isConnected()) {
            return;
        }
        setMeasureing(false);
        HBManager.getInstance().measureBodyTemperature(false);
    }

    /**
     * Values of zero or less, not just exactly zero, show "--". Positive values are shown as
     * String.valueOf of the Celsius value or of TempChangeUtil's Fahrenheit float, without
     * rounding.
     */
    private CharSequence getItemValue(Resources resources, float temper) {
        CharSequence str;
        if (temper > 0) {
            if (DataManager.isTempC()) {
                str = HomeDataManager.getBodyTemperatureSpannableString(resources, String.valueOf(temper));
            } else {
                str = HomeDataManager.getBodyTemperatureSpannableString(resources, String.valueOf(TempChangeUtil.temp2Fahrenheit(temper)));
            }
        } else {
            str = HomeDataManager.getBodyTemperatureSpannableString(resources, "--");
        }
        return str;
    }

    /**
     * A bound of zero is still converted and shown when the other bound is positive. Both bounds
     * are formatted with one decimal in whichever unit is set.
     */
    private CharSequence getItemValue(Resources resources, float min, float max){
        if (min <= 0 && max <= 0) {
            return HomeDataManager.getBodyTemperatureSpannableString(resources, "--");
        } else if (!DataManager.isTempC()) {
            min = TempChangeUtil.temp2Fahrenheit(min);
            max = TempChangeUtil.temp2Fahrenheit(max);
            return HomeDataManager.getBodyTemperatureSpannableString(resources, StringUtil.format("%.1f-%.1f", min, max));
        } else {
            return HomeDataManager.getBodyTemperatureSpannableString(resources, StringUtil.format("%.1f-%.1f", min, max));
        }
    }

    /**
     * Passes the text unchanged, which is used for the "--" placeholders.
     */
    private CharSequence getItemValue(Resources resources, String value){
        return HomeDataManager.getBodyTemperatureSpannableString(resources, value);
    }

    @Override
    public List<Long> getDataTime() {
        List<BodyTemperatureEntity> all = this.mDataManager.getAll();
        if (all != null && !all.isEmpty()) {
            List<Long> longs = new ArrayList<>();
            for (BodyTemperatureEntity entity : all) {
                longs.add(entity.getTimeStamp() * 1000L);
            }
            return longs;
        }

        return super.getDataTime();
    }
}
