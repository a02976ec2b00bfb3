/*
 * ECG detail page: supplies MvpDetailsMeasureBaseFragment with the ECG icon, label and description
 * arrays, button background and type icon on the shared oxygen detail layout, and renders the
 * presenter's data in the bar chart on the UI thread.
 */
package com.valneza.steren.moudle.home.fragment;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.EcgItemEntity;
import com.valneza.steren.moudle.home.presenter.EcgDetailsPresenter;
import com.valneza.steren.moudle.home.view.EcgDetailsView;

import java.util.List;

public class EcgDetailsFragment extends MvpDetailsMeasureBaseFragment<EcgItemEntity,
        EcgDetailsView, EcgDetailsPresenter> implements EcgDetailsView {

    @Override
    protected EcgDetailsPresenter createPresenter() {
        return new EcgDetailsPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_details_oxygen;
    }

    @Override
    protected int getImageArrayId() {
        return R.array.arr_icon_ecg;
    }

    @Override
    protected int getTextArrayId() {
        return R.array.arr_text_ecg;
    }

    @Override
    protected int getDescArrayId() {
        return R.array.arr_desc_ecg;
    }

    @Override
    protected int getButtonBgId() {
        return R.drawable.bg_ecg_details_measure;
    }

    @Override
    protected int getTypeImageResource() {
        return R.mipmap.icon_ecg_small;
    }

    @Override
    protected void initViews() {
        // Base setup runs first; the value label shares the bar's start color, and the bar ends in
        // a separate color.
        super.initViews();
        barChart.setValueColor(getResources().getColor(R.color.color_start_ecg));
        barChart.setStartColor(getResources().getColor(R.color.color_start_ecg));
        barChart.setEndColor(getResources().getColor(R.color.color_end_ecg));
    }

    @Override
    public void setBarData(EcgItemEntity itemEntity, List<String> lablels) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fixed range of 0 to 200 with 8 as the third value: the same range as the blood
                // pressure page, which passes 4.
                barChart.setData(200, 0, 8, itemEntity.getModels(), lablels);
            }
        });

    }
}
