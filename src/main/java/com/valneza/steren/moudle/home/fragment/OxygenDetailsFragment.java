/*
 * Blood oxygen detail page on the measurement base. It supplies its presenter, layout, icon,
 * button style and three description arrays, and draws the chart data the presenter sends.
 */
package com.valneza.steren.moudle.home.fragment;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.BloodOxygenItemEntity;
import com.valneza.steren.moudle.home.presenter.OxygenDetailsPresenter;
import com.valneza.steren.moudle.home.view.OxygenDetailsView;

import java.util.List;

public class OxygenDetailsFragment extends MvpDetailsMeasureBaseFragment<BloodOxygenItemEntity, OxygenDetailsView, OxygenDetailsPresenter> implements OxygenDetailsView {
    @Override
    protected OxygenDetailsPresenter createPresenter() {
        return new OxygenDetailsPresenter();
    }

    @Override
    public void setBarData(BloodOxygenItemEntity entity, List<String> labels) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fixed arguments 100, 80 and 5 differ from the pressure page's 100, 0 and 7.
                // The bars come from entity.getModels() with the presenter's labels.
                barChart.setData(100, 80, 5, entity.getModels(), labels);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        // This layout is also used by PressureDetailsFragment, so both pages bind the same view
        // ids.
        return R.layout.fragment_details_oxygen;
    }

    @Override
    protected int getTypeImageResource() {
        return R.mipmap.icon_blood_oxygen_small;
    }

    @Override
    protected int getButtonBgId() {
        return R.drawable.bg_bo_details_measure;
    }

    @Override
    protected int getTextArrayId() {
        return R.array.arr_text_blood_oxygen;
    }

    @Override
    protected int getDescArrayId() {
        return R.array.arr_desc_blood_oxygen;
    }

    @Override
    protected int getImageArrayId() {
        return R.array.arr_icon_blood_oxygen;
    }
}
