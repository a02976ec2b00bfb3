/*
 * Shows one page of step details. The presenter pushes chart data and a set of totals and
 * converted counts through StepDetailsView. setPageData fills the total, the calories, the
 * distance and their descriptions, then chooses between the daily average and the configured step
 * target based on mItemType. It also picks the metric or mile distance text from DataManager. All
 * updates run inside runOnUiThread.
 */
package com.valneza.steren.moudle.home.fragment;

import android.text.SpannableString;
import android.widget.TextView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.StepItemEntity;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.manager.HomeDataManager;
import com.valneza.steren.moudle.home.presenter.StepDetailsPresenter;
import com.valneza.steren.moudle.home.view.StepDetailsView;
import com.valneza.steren.util.SpanStringUtil;
import com.valneza.steren.util.ui.UiUtil;

import java.util.List;

public class StepDetailsFragment extends MvpDetailsBaseFragment<StepItemEntity, StepDetailsView,
        StepDetailsPresenter> implements StepDetailsView {
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_avg_desc)
    TextView tvAvgDesc;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_calorie)
    TextView tvCalorie;
    @BindView(R.id.tv_calorie_desc)
    TextView tvCalorieDesc;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_distance_desc)
    TextView tvDistanceDesc;

    @Override
    protected int getLayoutRes() {
        return R.layout.item_details_step;
    }

    @Override
    protected StepDetailsPresenter createPresenter() {
        return new StepDetailsPresenter();
    }

    @Override
    public void setBarData(StepItemEntity itemEntity, List<String> lablels) {
        runOnUiThread(() -> {
            // Passes 0 where the sleep page passes 1, along with the target, the models and the
            // labels.
            barChart.setData(itemEntity.getTarget(), 0, itemEntity.getModels(), lablels);
        });
    }

    @Override
    public void setPageData(int mItemType, int total, int avg, int calorie, String calorieCount, String distance,
                            String distanceCount) {
        runOnUiThread(() -> {
            //总步数
            UiUtil.setText(tvTotal, HomeDataManager.getDetailsStepSpannableString(getResources(),
                    String.valueOf(total)));
            //卡路里
            UiUtil.setText(tvCalorie, HomeDataManager.getDetailsCalorieSpannableString(getResources(),
                    String.valueOf(calorie)));
            //卡路里换算描述
            UiUtil.setText(tvCalorieDesc, HomeDataManager.getDetailsDescSpannableString(getResources(),
                    getString(R.string.homePage_detail_stepType_egg_android, calorieCount), calorieCount));

            //目标步数/日平均步数
            if (mItemType != 0) {
                UiUtil.setText(tvAvgDesc, R.string.homePage_detail_stepType_dayAvgStep);
                UiUtil.setText(tvAvg, HomeDataManager.getDetailsStepSpannableString(getResources(), String.valueOf(avg)));
            } else {
                UiUtil.setText(tvAvgDesc, R.string.homePage_detail_stepType_targetStep);
                // Here avg is ignored, and the number comes from
                // DataManager.getTargetConfig().getStep().
                UiUtil.setText(tvAvg, HomeDataManager.getDetailsStepSpannableString(getResources(), String.valueOf(DataManager.getTargetConfig().getStep())));
            }
            //距离
            if (DataManager.isMetric()) {
                UiUtil.setText(tvDistance, getSpannableString(getString(R.string.homePage_detail_stepType_details_distance, distance), distance));
            } else {
                UiUtil.setText(tvDistance, getSpannableString(getString(R.string.homePage_detail_stepType_details_distance_mi, distance), distance));
            }

            //距离换算描述
            UiUtil.setText(tvDistanceDesc, HomeDataManager.getDetailsDescSpannableString(getResources(),
                    getString(R.string.homePage_detail_stepType_playground_android, distanceCount), distanceCount));
        });


    }

    /**
     * Hands the whole string s and the part subString to SpanStringUtil.createSpannableStringTS16
     * with color_1A1A1A and returns the result unchanged.
     */
    private SpannableString getSpannableString(String s, String subString) {
        SpannableString spannableString = SpanStringUtil.createSpannableStringTS16(getResources(), R.color.color_1A1A1A, s,
                subString);
        return spannableString;
    }
}
