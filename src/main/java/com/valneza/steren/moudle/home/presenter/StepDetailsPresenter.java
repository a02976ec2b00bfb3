/*
 * Drives the step details screen: it loads the selected period's step entity from the model,
 * derives distance and calorie figures, and pushes them to a StepDetailsView.
 * setPageData(Resources) runs on init and fills the bars, the title total and the summary.
 * setTitleData updates only the title when a bar is chosen, formatting its time by period type.
 * getDataTime lists the dates that have a positive step count.
 */
package com.valneza.steren.moudle.home.presenter;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.StepItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.StepDataManager;
import com.valneza.steren.manager.HomeDataManager;
import com.valneza.steren.moudle.home.model.StepDetailsModelImpl;
import com.valneza.steren.moudle.home.view.StepDetailsView;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class StepDetailsPresenter extends BaseDetailsPresenter<StepItemEntity, StepDetailsView> implements IStepDetailsPresenter {
    /**
     * Divisors that turn calories and kilometres into the "fit" figures shown beside them.
     */
    private static final float BASE_CALORIE = 200f;
    private static final float BASE_DISTANCE = 0.4f;

    private StepDetailsModelImpl mStepDetailsModel = new StepDetailsModelImpl();

    private StepDataManager mDataManager;

    public StepDetailsPresenter() {
        // Used only by getDataTime to read every stored step record.
        mDataManager = DataManagerHelper.from(StepDataManager.class);
    }

    @Override
    public void init(int type, Resources res) {
        super.init(type, res);
        // setPageData(res) reads mItemType and the period indexes from the base presenter, so it
        // follows super.init.
        setPageData(res);
    }

    @Override
    public void setPageData(Resources res) {
        StepItemEntity itemEntity = mStepDetailsModel.getData(mItemType, dayIndex, weekIndex, monthIndex, yearIndex);
        List<String> listLabel = mStepDetailsModel.getLablels(mItemType, monthIndex);

        if (itemEntity != null) {
            SpannableString spannableString = HomeDataManager.getDetailsStepTitleSpannableString(res, String.valueOf(itemEntity.getTotal()));
            // Shown distance follows the unit setting, using the metric or mile value.
            String distance = StringUtil.format("%.2f",
                    DataManager.isMetric() ? itemEntity.getDistance() : itemEntity.getDistanceMi());

            // Always uses the metric distance and keeps one decimal by flooring; e.g. 1.0 / 0.4 =
            // 2.5, times 10 = 25, floored and divided by 10 gives 2.5.
            double distanceFitValue = Math.floor(itemEntity.getDistance() * 10.0f / BASE_DISTANCE) / 10.0;
            String distanceFit = StringUtil.format("%.1f", distanceFitValue);

            // Rounded by the format, not floored; e.g. 300 calories / 200 gives "1.5".
            String calorieFit = StringUtil.format("%.1f", itemEntity.getCalorie() / BASE_CALORIE);

            if (isViewAttached()) {
                getView().setValue("", spannableString);
                getView().setBarData(itemEntity, listLabel);
                getView().setPageData(mItemType,
                        itemEntity.getTotal(),
                        itemEntity.getAvg(),
                        itemEntity.getCalorie(),
                        calorieFit,
                        distance,
                        distanceFit);

            }
        }
    }

    @Override
    public void setTitleData(boolean range, Resources res, CustomBarLayout.DataModel model) {
        // Title shows the bar's step count in the span and its time range or date in value.
        long timestamp = model.getTimeStamp();

        String value;
        SpannableString spannableString = HomeDataManager.getDetailsStepTitleSpannableString(res, String.valueOf(model.getValue1()));

        // DAY keeps this pattern in range mode, since only WEEK, MONTH and YEAR replace it.
        String sf = "HH:mm";
        if (range) {
            if (mItemType == WEEK || mItemType == MONTH) {
                sf = res.getString(R.string.public_df_mmdd);
            } else if (mItemType == YEAR) {
                sf = res.getString(R.string.public_df_mm);
            }

            if (mItemType != DAY) {
                value = TimeUtil.formatTime(timestamp, sf);
            } else {
                // one-hour span; an end at midnight is shown as 23:59
                String info1 = TimeUtil.formatTime(timestamp, sf);
                String info2 = TimeUtil.formatTime(timestamp + 3600L, sf);
                if (info2.equals("00:00")) {
                    info2 = TimeUtil.formatTime(timestamp + 3540L, sf);
                }
                value = StringUtil.format("%s - %s", info1, info2);
            }
        } else {
            // Outside range mode the date patterns are fixed strings rather than localized
            // resources.
            if (mItemType == WEEK || mItemType == MONTH) {
                value = TimeUtil.formatTime(timestamp, "MMM dd");
            } else if (mItemType == YEAR) {
                value = TimeUtil.formatTime(timestamp, "MMM");
            } else {
                String info1 = TimeUtil.formatTime(timestamp, "HH:mm");
                String info2 = TimeUtil.formatTime(timestamp + 3600L, "HH:mm");
                if (info2.equals("00:00")) {
                    info2 = TimeUtil.formatTime(timestamp + 3540L, "HH:mm");
                }
                value = StringUtil.format("%s - %s", info1, info2);
            }
        }
        if (isViewAttached()) {
            getView().setValue(value, spannableString);
        }
    }

    @Override
    public List<Long> getDataTime() {
        List<StepEntity> stepEntities = mDataManager.getAll();
        if (stepEntities == null || stepEntities.isEmpty()) {
            return super.getDataTime();
        }
        List<Long> dateList = new ArrayList<>();
        for (StepEntity entity : stepEntities) {
            // Records with zero or negative steps are skipped, so only days with activity are
            // marked.
            if (entity.getSteps() > 0)
                // seconds to milliseconds
                dateList.add(entity.getTimeStamp() * 1000L);
        }
        return dateList;
    }
}
