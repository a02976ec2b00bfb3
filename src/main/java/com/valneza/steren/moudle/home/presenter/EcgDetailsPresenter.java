/*
 * Drives an ECG details screen. It shows the latest stored heart-rate value in the header, builds
 * the summary rows and bar chart for the selected period, and formats the title for a chosen bar.
 * measure() starts a reading through HBManager only when the device is connected and idle. The
 * callback registered in attechView and removed in detachView clears the measuring flag kept by
 * the base class. On success it reloads the page and header.
 */
package com.valneza.steren.moudle.home.presenter;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.DetailsItemEntity;
import com.valneza.steren.bean.page.EcgItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.greendao.entity.EcgEntity;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.EcgDataManager;
import com.valneza.steren.manager.HomeDataManager;
import com.valneza.steren.moudle.home.model.EcgDetailsModelImpl;
import com.valneza.steren.moudle.home.view.EcgDetailsView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.EcgCallBack;
import com.valneza.steren.sdk.manager.FunctionManager;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.MeasureUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EcgDetailsPresenter extends DetailsMeasureBasePresenter<EcgItemEntity, EcgDetailsView>
    implements IEcgDetailsPresenter {
    private EcgDetailsModelImpl mEcgDetailsModelImpl = new EcgDetailsModelImpl();
    private EcgDataManager mDataManager = DataManagerHelper.from(EcgDataManager.class);

    @Override
    public void init(int type, Resources resources) {
        super.init(type, resources);
        // Only toggles the single-test control in the view.
        boolean isSupportSingleTest = FunctionManager.isSupportFunction(45);
        if (isViewAttached()) {
            getView().setVisibleSingleTest(isSupportSingleTest);

            EcgEntity entity = mDataManager.getRecently(true);
            if (entity != null) {
                Calendar calendar = Calendar.getInstance();
                // Stored timestamps are in seconds; Calendar needs milliseconds.
                calendar.setTimeInMillis(entity.getTimeStamp() * 1000);
                getView().setData(StringUtil.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)),
                    getData(R.string.homePage_heart_rate_format, entity.getValue()),
                    getStatus(R.array.arr_icon_ecg, MeasureUtil.getEcgStatus(entity.getValue())));
            } else {
                getView().setData("", "", -1);
            }
        }
    }

    @Override
    public void setPageData(Resources resources) {
        // The period indices come from the base class. A null entity leaves the rows, chart and
        // header as they were.
        EcgItemEntity entity = mEcgDetailsModelImpl.getData(mItemType, dayIndex, weekIndex, monthIndex, yearIndex);
        List<String> itemLables = mEcgDetailsModelImpl.getLablels(mItemType, monthIndex);

        if (entity != null) {
            List<DetailsItemEntity> list = new ArrayList<>();
            String[] descs = resources.getStringArray(R.array.arr_desc);
            DetailsItemEntity item;
            // Periods other than DAY get a range row and an average row. DAY gets separate max,
            // min and average rows, using descs[2], descs[3] and descs[1], so arr_desc needs four
            // entries.
            if (mItemType != DAY) {
                // Passing 0 yields "--". The range replaces it only when both ends are positive,
                // e.g. 95 and 60 give "95-60".
                CharSequence value0 = getItemValue(resources, 0);
                if (entity.getMax() > 0 && entity.getMin() > 0) {
                    value0 = getItemValue(resources, StringUtil.format("%d-%d", entity.getMax(), entity.getMin()));
                }
                item = new DetailsItemEntity(descs[0], value0);
                list.add(item);

                CharSequence value1 = getItemValue(resources, entity.getAvg());
                item = new DetailsItemEntity(descs[1], value1);
                list.add(item);
            } else {
                CharSequence value2 = getItemValue(resources, entity.getMax());
                item = new DetailsItemEntity(descs[2], value2);
                list.add(item);

                CharSequence value3 = getItemValue(resources, entity.getMin());
                item = new DetailsItemEntity(descs[3], value3);
                list.add(item);

                CharSequence value1 = getItemValue(resources, entity.getAvg());
                item = new DetailsItemEntity(descs[1], value1);
                list.add(item);
            }

            setMultiItemEntities(list);

            SpannableString s = HomeDataManager.getDetailsHRTitleSpannableString(resources, "--");
            // The header uses a hyphen, e.g. "95-60", and shows a single number when max equals
            // min.
            if (entity.getMax() > 0 && entity.getMin() > 0) {
                if (entity.getMax() == entity.getMin()) {
                    s = HomeDataManager.getDetailsHRTitleSpannableString(resources, StringUtil.format("%d", entity.getMax()));
                } else {
                    s = HomeDataManager.getDetailsHRTitleSpannableString(resources, StringUtil.format("%d-%d",
                        entity.getMax(), entity.getMin()));
                }
            }

            if (isViewAttached()) {
                String title = "";
                getView().setValue(title, s);
                getView().setBarData(entity, itemLables);
                getView().updateAdapter();
            }
        }
    }

    /**
     * Builds the label and value for one bar. The time label follows the same rules as the
     * blood-pressure presenter, including the "00:00" end fix for the last hour.
     */
    @Override
    public void setTitleData(boolean isDetail, Resources resources, CustomBarLayout.DataModel model) {
        String title;
        long time = model.getTimeStamp();
        String format = "HH:mm";
        if (isDetail) {
            switch (mItemType) {
                case WEEK:
                case MONTH:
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
            // DAY and any type other than WEEK, MONTH or YEAR show an hour range.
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

        SpannableString s = HomeDataManager.getDetailsHRTitleSpannableString(resources, "--");
        // Unboxing requires value1 and value2 to be non-null Integers.
        int max = (Integer) model.getValue1();
        int min = (Integer) model.getValue2();
        // One positive value is enough here. If both are equal or either is 0, only max is shown:
        // 88 and 0 give "88", while 88 and 62 give "88-62".
        if (max > 0 || min > 0) {
            if (max == min || max == 0 || min == 0) {
                s = HomeDataManager.getDetailsHRTitleSpannableString(resources, StringUtil.format("%d", max));
            } else {
                s = HomeDataManager.getDetailsHRTitleSpannableString(resources, StringUtil.format("%d-%d", max, min));
            }
        }

        if (isViewAttached()) {
            getView().setValue(title, s);
        }
    }

    @Override
    public void measure() {
        if (!HBManager.getInstance().isConnected()) {
            if (isViewAttached()) {
                getView().setDeviceUnconnect();
            }
            return;
        }
        // While measuring, a repeat request only shows a toast.
        if (getMeasureing()) {
            ToastUtil.show(HBManager.getInstance().getApplication(), R.string.public_in_measuring);
            return;
        }
        // The flag is false here, so this always turns measuring on.
        setMeasureing(!getMeasureing());
        HBManager.getInstance().measureEcg(getMeasureing());
        if (isViewAttached()) {
            getView().updateMeasureUi(getMeasureing());
        }
    }


    @Override
    public void attechView(EcgDetailsView ecgDetailsView) {
        super.attechView(ecgDetailsView);
        CallBackManager.getInstance().registerEcgCallBack(mEcgCallBack);
    }

    @Override
    public void detachView() {
        super.detachView();
        CallBackManager.getInstance().unregisterEcgCallBack(mEcgCallBack);
    }


    /**
     * When connected, this clears the flag at once and then stops the ECG. Without a connection it
     * does nothing, and the flag stays as it was.
     */
    @Override
    public void endMeasure() {
        if (!HBManager.getInstance().isConnected()) {
            return;
        }
        setMeasureing(false);
        HBManager.getInstance().measureEcg(false);
    }

    /**
     * Both outcomes clear the flag first, so updateMeasureUi receives false.
     */
    private EcgCallBack.ICallBack mEcgCallBack = new EcgCallBack.ICallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(int value) {
            LogUtil.d("value = " + value);
            setMeasureing(false);
            // Rebuilds the rows and chart for the current period.
            setPageData(getResources());
            if (isViewAttached()) {
                getView().updateMeasureUi(getMeasureing());
                Calendar calendar = Calendar.getInstance();
                // The header shows the current clock time with the value just received.
                getView().setData(StringUtil.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)),
                    getData(R.string.homePage_heart_rate_format, value),
                    getStatus(R.array.arr_icon_ecg, MeasureUtil.getEcgStatus(value)));
            }
        }

        @Override
        public void onFail() {
            setMeasureing(false);
            if (isViewAttached()) {
                getView().updateMeasureUi(getMeasureing());
            }
        }
    };


    /**
     * A 0 value gives "--"; otherwise the value is printed as a decimal string.
     */
    private CharSequence getItemValue(Resources resources, int value) {
        String valueStr = "--";
        if (value != 0) {
            valueStr = value + "";
        }

        return HomeDataManager.getDetailsHRSpannableString(resources, valueStr);
    }

    /**
     * Wraps an already formatted string, such as a range, without checking it.
     */
    private CharSequence getItemValue(Resources resources, String value) {
        return HomeDataManager.getDetailsHRSpannableString(resources, value);
    }

    /**
     * Scales each stored timestamp from seconds to milliseconds. An empty or null store defers to
     * the base class.
     */
    @Override
    public List<Long> getDataTime() {
        List<EcgEntity> list = mDataManager.getAll();
        if (list == null || list.isEmpty()) {
            return super.getDataTime();
        }
        List<Long> times = new ArrayList<>();
        for (EcgEntity entity : list) {
            times.add(entity.getTimeStamp() * 1000);
        }
        return times;
    }

}
