/*
 * Pressure detail page on the measurement base. It reuses the oxygen layout resource, recolors the
 * bar chart and supplies its own presenter, icon, button style and description arrays.
 */
package com.valneza.steren.moudle.home.fragment;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.PressureItemEntity;
import com.valneza.steren.moudle.home.presenter.PressureDetailsPresenter;
import com.valneza.steren.moudle.home.view.PressureDetailsView;

import java.util.List;

public class PressureDetailsFragment extends MvpDetailsMeasureBaseFragment<PressureItemEntity, PressureDetailsView, PressureDetailsPresenter> implements PressureDetailsView {
    @Override
    protected PressureDetailsPresenter createPresenter() {
        return new PressureDetailsPresenter();
    }

    @Override
    protected void initViews() {
        // Colors are applied after super.initViews so the shared setup runs first; the value color
        // and the start color use the same resource.
        super.initViews();
        barChart.setValueColor(getResources().getColor(R.color.color_start_pressure));
        barChart.setStartColor(getResources().getColor(R.color.color_start_pressure));
        barChart.setEndColor(getResources().getColor(R.color.color_end_pressure));
    }

    @Override
    public void setBarData(PressureItemEntity entity, List<String> labels) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same layout as the oxygen page, but the chart gets the fixed arguments 100, 0
                // and 7 instead of 100, 80 and 5.
                barChart.setData(100, 0, 7, entity.getModels(), labels);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        // Shares the oxygen layout, so every view id the bindings require must exist in it for
        // both pages.
        return R.layout.fragment_details_oxygen;
    }

    @Override
    protected int getTypeImageResource() {
        return R.mipmap.icon_pressure_small;
    }

    @Override
    protected int getButtonBgId() {
        return R.drawable.bg_pressure_details_measure;
    }

    @Override
    protected int getTextArrayId() {
        // Text, description and icon arrays are read at the same indices, so the three pressure
        // arrays must stay aligned in length.
        return R.array.arr_text_pressure;
    }

    @Override
    protected int getDescArrayId() {
        return R.array.arr_desc_pressure;
    }

    @Override
    protected int getImageArrayId() {
        return R.array.arr_icon_pressure;
    }
}
