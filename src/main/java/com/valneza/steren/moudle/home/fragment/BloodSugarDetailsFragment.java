/*
 * Blood sugar detail page: fills the MvpDetailsMeasureBaseFragment hooks with blood sugar
 * resources (icon, label and description arrays, button background and small type icon) on the
 * shared oxygen detail layout, and draws the presenter's data in the bar chart.
 */
package com.valneza.steren.moudle.home.fragment;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.BloodSugarItemEntity;
import com.valneza.steren.moudle.home.presenter.BloodSugarDetailsPresenter;
import com.valneza.steren.moudle.home.view.BloodSugarDetailsView;

import java.util.List;

public class BloodSugarDetailsFragment extends MvpDetailsMeasureBaseFragment<BloodSugarItemEntity,
        BloodSugarDetailsView, BloodSugarDetailsPresenter> implements BloodSugarDetailsView {

    @Override
    protected BloodSugarDetailsPresenter createPresenter() {
        return new BloodSugarDetailsPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_details_oxygen;
    }

    @Override
    protected int getImageArrayId() {
        return R.array.arr_icon_blood_sugar;
    }

    @Override
    protected int getTextArrayId() {
        return R.array.arr_text_blood_sugar;
    }

    @Override
    protected int getDescArrayId() {
        return R.array.arr_desc_blood_sugar;
    }

    @Override
    protected int getButtonBgId() {
        return R.drawable.bg_blood_sugar_details_measure;
    }

    @Override
    protected int getTypeImageResource() {
        return R.mipmap.icon_blood_sugar_small;
    }

    @Override
    protected void initViews() {
        // Base setup runs first; the value label then uses the same color as the bar's start
        // color, with a separate end color.
        super.initViews();
        barChart.setValueColor(getResources().getColor(R.color.color_start_blood_sugar));
        barChart.setStartColor(getResources().getColor(R.color.color_start_blood_sugar));
        barChart.setEndColor(getResources().getColor(R.color.color_end_blood_sugar));
    }

    @Override
    public void setBarData(BloodSugarItemEntity itemEntity, List<String> lablels) {
        // runOnUiThread lets setBarData be called from any thread; unlike the temperature,
        // pressure and ECG pages, this chart call passes two bounds and no third count.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The chart draws the entity's models against the given labels.
                barChart.setData(15, 6, itemEntity.getModels(), lablels);
            }
        });
    }
}
