/*
 * Blood pressure detail page: supplies MvpDetailsMeasureBaseFragment with the blood pressure icon,
 * label and description arrays, button background and type icon on the shared oxygen detail
 * layout, and renders the presenter's data in the bar chart on the UI thread.
 */
package com.valneza.steren.moudle.home.fragment;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.BloodPressureItemEntity;
import com.valneza.steren.moudle.home.presenter.BpDetailsPresenter;
import com.valneza.steren.moudle.home.view.BpDetailsView;

import java.util.List;

public class BpDetailsFragment extends MvpDetailsMeasureBaseFragment<BloodPressureItemEntity,
        BpDetailsView, BpDetailsPresenter> implements BpDetailsView {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_details_oxygen;
    }

    @Override
    protected BpDetailsPresenter createPresenter() {
        return new BpDetailsPresenter();
    }

    @Override
    protected int getImageArrayId() {
        return R.array.arr_icon_blood_presssure;
    }

    @Override
    protected int getTextArrayId() {
        return R.array.arr_text_blood_presssure;
    }

    @Override
    protected int getDescArrayId() {
        return R.array.arr_desc_blood_presssure;
    }

    @Override
    protected int getButtonBgId() {
        return R.drawable.bg_bp_details_measure;
    }

    @Override
    protected int getTypeImageResource() {
        return R.mipmap.icon_blood_pressure_small;
    }

    @Override
    protected void initViews() {
        // Base setup runs first; the value label shares the bar's start color, and the bar ends in
        // a separate color.
        super.initViews();
        barChart.setValueColor(getResources().getColor(R.color.color_start_bp));
        barChart.setStartColor(getResources().getColor(R.color.color_start_bp));
        barChart.setEndColor(getResources().getColor(R.color.color_end_bp));
    }

    @Override
    public void setBarData(BloodPressureItemEntity itemEntity, List<String> lablels) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fixed range of 0 to 200 with 4 as the third value: the same range as the ECG
                // page, but a different count.
                barChart.setData(200, 0, 4, itemEntity.getModels(), lablels);
            }
        });
    }
}
