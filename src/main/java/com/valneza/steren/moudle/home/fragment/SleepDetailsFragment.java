/*
 * Shows one page of sleep details. The presenter made in createPresenter pushes chart data, a
 * deep/light/awake breakdown and summary numbers through the SleepDetailsView callbacks. Each
 * callback wraps its view updates in runOnUiThread, so the presenter may call it from any thread.
 * The bound fields are filled by SleepDetailsFragment_ViewBinding, and barChart and runOnUiThread
 * are inherited from MvpDetailsBaseFragment.
 */
package com.valneza.steren.moudle.home.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.SleepItemEntity;
import com.valneza.steren.component.SleepLayout;
import com.valneza.steren.manager.HomeDataManager;
import com.valneza.steren.moudle.home.presenter.SleepDetailsPresenter;
import com.valneza.steren.moudle.home.view.SleepDetailsView;
import com.valneza.steren.util.ui.UiUtil;

import java.util.List;

public class SleepDetailsFragment extends MvpDetailsBaseFragment<SleepItemEntity, SleepDetailsView,
        SleepDetailsPresenter> implements SleepDetailsView {
    @BindView(R.id.layout_sleep)
    SleepLayout layout;
    @BindView(R.id.tv_light_value)
    TextView tvLightValue;
    @BindView(R.id.tv_deep_value)
    TextView tvDeepValue;
    @BindView(R.id.tv_awake_value)
    TextView tvAwakeValue;
    @BindView(R.id.tv_light_desc)
    TextView tvLightDesc;
    @BindView(R.id.tv_deep_desc)
    TextView tvDeepDesc;
    @BindView(R.id.tv_awake_desc)
    TextView tvAwakeDesc;

    @Override
    protected int getLayoutRes() {
        return R.layout.item_details_sleep;

    }

    @Override
    protected SleepDetailsPresenter createPresenter() {
        return new SleepDetailsPresenter();
    }

    @Override
    public void setBarData(SleepItemEntity itemEntity, List<String> labels) {
        // Passes the literal 1 where the step page passes 0 for the same parameter, along with the
        // entity's target, its models and the caller's labels.
        runOnUiThread(() -> barChart.setData(itemEntity.getTarget(), 1, itemEntity.getModels(), labels));
    }

    @Override
    public void setPageProgress(int deep, int light, int awake) {
        // Forwards the three amounts in the order deep, light, awake, unchanged.
        runOnUiThread(() -> layout.setData(deep, light, awake));
    }

    @Override
    public void setPageTextAndStatus(int total, int dpst, int apst, int totalStatus, int deepStatus, int awakeStatus) {
        runOnUiThread(() -> {
            // The light-value view gets the total, formatted by getSleepSpannableString, not a
            // separate light-sleep figure.
            UiUtil.setText(tvLightValue, HomeDataManager.getSleepSpannableString(getResources(), total));
            // dpst and apst are turned into strings and shown as percentages, so a dpst of 35
            // reaches the formatter as "35".
            UiUtil.setText(tvDeepValue, HomeDataManager.getPercentSpannableString(getResources(), String.valueOf(dpst)));
            UiUtil.setText(tvAwakeValue, HomeDataManager.getPercentSpannableString(getResources(), String.valueOf(apst)));

            // With a total of zero or less, for example 0, the three descriptions are hidden, but
            // the value texts above are still set.
            if (total <= 0) {
                UiUtil.setVisibility(tvLightDesc, false);
                UiUtil.setVisibility(tvDeepDesc, false);
                UiUtil.setVisibility(tvAwakeDesc, false);

            } else {
                UiUtil.setVisibility(tvLightDesc, true);
                UiUtil.setVisibility(tvDeepDesc, true);
                UiUtil.setVisibility(tvAwakeDesc, true);

                // The light description shows totalStatus; each status picks an entry from
                // arr_status through getStatus.
                UiUtil.setText(tvLightDesc, getStatus(totalStatus));
                UiUtil.setText(tvDeepDesc, getStatus(deepStatus));

                UiUtil.setText(tvAwakeDesc, getStatus(awakeStatus));

            }

        });
    }

    /**
     * Uses status directly as an array index, so a value below zero or past the end of arr_status
     * throws ArrayIndexOutOfBoundsException inside the UI-thread runnable.
     */
    private String getStatus(int status) {
        return getResources().getStringArray(R.array.arr_status)[status];
    }
}
