/*
 * Drives the sleep details screen by combining stored sleep data with the selected period (day,
 * week, month or year) and pushing the results to a SleepDetailsView. On init, or when the page
 * changes, setPageData(Resources) loads the period's entity and labels from the model and hands
 * the totals to setPageData(int...). That method turns deep and light minutes into percentages and
 * grades total, deep and light against fixed thresholds. When a bar is picked, setTitleData shows
 * that bar's date or sleep type and, for multi-day periods, recomputes the grades from the bar's
 * values. Every call into the view is guarded by isViewAttached.
 */
package com.valneza.steren.moudle.home.presenter;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.SleepItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.greendao.entity.SleepEntity;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.SleepDataManager;
import com.valneza.steren.manager.HomeDataManager;
import com.valneza.steren.moudle.home.model.SleepDetailsModelImpl;
import com.valneza.steren.moudle.home.view.SleepDetailsView;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SleepDetailsPresenter extends BaseDetailsPresenter<SleepItemEntity, SleepDetailsView>
        implements ISleepDetailsPresenter {

    // 最小和最大总睡眠时间
    private static final int SLEEP_TOTAL_MIN = 60 * 6;
    /**
     * Total sleep is compared directly with these, so it must arrive in the same unit as 360 and
     * 600.
     */
    private static final int SLEEP_TOTAL_MAX = 60 * 10;

    // 最小和最大深睡占比
    private static final int SLEEP_DEEP_MIN = 20;
    private static final int SLEEP_DEEP_MAX = 60;

    // 最小浅睡占比
    private static final int SLEEP_LIGHT_MIN = 55;

    /**
     * Grades passed to the view: below range, within range, above range.
     */
    private static final int STATUS_MIN = 0;
    private static final int STATUS_NORMAL = 1;
    private static final int STATUS_MAX = 2;
    /**
     * Supplies the per-period sleep entity and the axis labels for setPageData(Resources).
     */
    private SleepDetailsModelImpl mSleepDetailsModelImpl = new SleepDetailsModelImpl();

    private SleepDataManager mDataManager;

    public SleepDetailsPresenter() {
        // Used only by getDataTime to read every stored sleep record.
        mDataManager = DataManagerHelper.from(SleepDataManager.class);
    }

    @Override
    public void init(int type, Resources res) {
        // setPageData(res) reads mItemType and the period indexes kept by the base presenter, so
        // it runs after super.init.
        super.init(type, res);
        setPageData(res);
    }

    @Override
    public void setTitleData(boolean range, Resources res, CustomBarLayout.DataModel model) {
        // Stays empty for a DAY bar whose type is not 0, 1 or 2.
        String value = "";

        SpannableString spannableString = HomeDataManager.getDetailsSleepTitleSpannableString(res, (int) model.getValue1());
        // For multi-day periods each bar is a whole day, so its four values (total, deep, light,
        // awake) refresh the summary grades as well as the title.
        if (mItemType == WEEK || mItemType == MONTH || mItemType == YEAR) {
            if (range) {
                // YEAR bars show only the month; WEEK and MONTH bars show month and day.
                value = TimeUtil.formatTime(model.getTimeStamp(),
                        mItemType == YEAR ? res.getString(R.string.public_df_mm) : res.getString(R.string.public_df_mmdd));

                if (mItemType == WEEK || mItemType == MONTH || mItemType == YEAR) {
                    setPageData((int) model.getValue1(), (int) model.getValue2(), (int) model.getValue3(), (int) model.getValue4());
                }
            } else {
                if (mItemType == MONTH || mItemType == WEEK) {
                    value = TimeUtil.formatTime(model.getTimeStamp(), "MMM dd");

                    setPageData((int) model.getValue1(), (int) model.getValue2(), (int) model.getValue3(), (int) model.getValue4());
                } else if (mItemType == YEAR) {
                    value = TimeUtil.formatTime(model.getTimeStamp(), "MMM");

                    setPageData((int) model.getValue1(), (int) model.getValue2(), (int) model.getValue3(), (int) model.getValue4());
                }
            }

        } else if (mItemType == DAY) {
            // value2 holds the sleep type of the selected bar
            int type = (int) model.getValue2();
            // A DAY bar is one sleep segment, so the title names its type and the summary is left
            // unchanged.
            switch (type) {
                case 0:
                    value = res.getString(R.string.homePage_detail_sleepType_awake);
                    break;
                case 1:
                    value = res.getString(R.string.homePage_detail_sleepType_light);
                    break;
                case 2:
                    value = res.getString(R.string.homePage_detail_sleepType_deep);
                    break;
            }
        }
        if (isViewAttached()) {
            getView().setValue(value, spannableString);
        }
    }

    @Override
    public List<Long> getDataTime() {
        // Each record's timestamp is in seconds; the list marks the dates that have sleep data.
        List<SleepEntity> sleepEntities = mDataManager.getAll();
        if (sleepEntities == null || sleepEntities.isEmpty()) {
            // With no records the base presenter's default list is used.
            return super.getDataTime();
        }
        List<Long> dateList = new ArrayList<>();
        for (SleepEntity sleep : sleepEntities) {
            // seconds to milliseconds
            dateList.add(sleep.getTimeStamp() * 1000L);
        }
        return dateList;
    }


    @Override
    public void setPageData(Resources res) {
        // Indexes select which day, week, month or year is shown; a null entity leaves the view
        // unchanged.
        SleepItemEntity itemEntity = mSleepDetailsModelImpl.getData(mItemType, dayIndex, weekIndex, monthIndex, yearIndex);
        List<String> listLabel = mSleepDetailsModelImpl.getLablels(mItemType, monthIndex);
        if (itemEntity != null) {
            setPageData(itemEntity.getTotal(), itemEntity.getDeep(), itemEntity.getLight(), itemEntity.getAwake());
            SpannableString spannableString = HomeDataManager.getDetailsSleepTitleSpannableString(res, itemEntity.getTotal());
            if (isViewAttached()) {
                getView().setBarData(itemEntity, listLabel);
                // An empty value string clears any bar selection text, leaving only the period's
                // total in the title.
                getView().setValue("", spannableString);
            }
        }
    }

    @Override
    public void setPageData(int total, int deep, int light, int awake) {
        // Integer division truncates, and a zero total yields 0% for both shares, not a division
        // error.
        int deepProgress = 0;
        if (total > 0) {
            deepProgress = (deep * 100) / total;
        }

        int lightProgress = 0;
        if (total > 0) {
            lightProgress = (light * 100) / total;
        }

        int totalStatus, deepStatus, lightStatus;
        // Example: total 480, deep 120, light 300 gives deep 25% (normal, within 20..60) and light
        // 62%; 480 lies between 360 and 600, so total is normal.
        if (total > SLEEP_TOTAL_MAX) {
            totalStatus = STATUS_MAX;
        } else if (total < SLEEP_TOTAL_MIN) {
            totalStatus = STATUS_MIN;
        } else {
            totalStatus = STATUS_NORMAL;
        }

        if (deepProgress > SLEEP_DEEP_MAX) {
            deepStatus = STATUS_MAX;
        } else if (deepProgress < SLEEP_DEEP_MIN) {
            deepStatus = STATUS_MIN;
        } else {
            deepStatus = STATUS_NORMAL;
        }

        // Light has only two grades: under 55% is normal, 55% or more is above range, so the 62%
        // above becomes STATUS_MAX; STATUS_MIN never occurs here.
        if (lightProgress < SLEEP_LIGHT_MIN) {
            lightStatus = STATUS_NORMAL;
        } else {
            lightStatus = STATUS_MAX;
        }

        if (isViewAttached()) {
            // The progress bars get raw deep, light and awake amounts, while the text gets the
            // computed percentages and grades.
            getView().setPageProgress(deep, light, awake);
            getView().setPageTextAndStatus(total, deepProgress, lightProgress, totalStatus, deepStatus, lightStatus);
        }
    }
}
