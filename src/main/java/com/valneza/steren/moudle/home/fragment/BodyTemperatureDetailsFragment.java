/*
 * Body temperature detail page: fills the MvpDetailsMeasureBaseFragment hooks with temperature
 * resources on the shared oxygen detail layout and draws the presenter's data in the bar chart on
 * the UI thread. Both the chart range and the description texts follow the unit from
 * DataManager.isTempC, which is read each time they are needed rather than stored.
 */
package com.valneza.steren.moudle.home.fragment;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.BodyTemperatureItemEntity;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.home.presenter.BodyTemperatureDetailsPresenter;
import com.valneza.steren.moudle.home.view.BodyTemperatureDetailsView;
import com.valneza.steren.util.TempChangeUtil;

import java.util.List;

/**
 *温度详细界面
 */
public class BodyTemperatureDetailsFragment extends MvpDetailsMeasureBaseFragment<BodyTemperatureItemEntity, BodyTemperatureDetailsView, BodyTemperatureDetailsPresenter>
        implements BodyTemperatureDetailsView {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_details_oxygen;
    }

    @Override
    protected BodyTemperatureDetailsPresenter createPresenter() {
        return new BodyTemperatureDetailsPresenter();
    }

    @Override
    protected int getImageArrayId() {
        return R.array.arr_icon_body_temperature;
    }

    @Override
    protected int getTextArrayId() {
        return R.array.arr_text_body_temperature;
    }

    @Override
    protected int getDescArrayId() {
        // The unit is read on each call, so the description array matches the current setting:
        // Celsius texts or Fahrenheit texts.
        if (DataManager.isTempC()) {
            return  R.array.arr_desc_body_temperature;
        } else {
           return R.array.arr_desc_body_temperature_fahrenheit;
        }
    }

    @Override
    protected int getButtonBgId() {
        return R.drawable.bg_blood_temperature_details_measure;
    }

    @Override
    protected int getTypeImageResource() {
        return R.mipmap.icon_body_temperature_small;
    }

    @Override
    protected void initViews() {
        // Base setup runs first; the value label shares the bar's start color and the bar fades to
        // a separate end color.
        super.initViews();
        barChart.setValueColor(getResources().getColor(R.color.color_start_body_temperature));
        barChart.setStartColor(getResources().getColor(R.color.color_start_body_temperature));
        barChart.setEndColor(getResources().getColor(R.color.color_end_body_temperature));

    }

    @Override
    public void setBarData(BodyTemperatureItemEntity itemEntity, List<String> lablels) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Celsius uses a range of 34 to 42 with 9 as the third value; for Fahrenheit both
                // ends are converted and cast to int, which drops any fraction, while the 9 is
                // passed unchanged.
                if (DataManager.isTempC()) {
                    barChart.setData(42, 34, 9, itemEntity.getModels(), lablels);
                } else {
                    barChart.setData((int) TempChangeUtil.temp2Fahrenheit(42f), (int) TempChangeUtil.temp2Fahrenheit(34f), 9, itemEntity.getModels(), lablels);
                }
            }
        });
    }
}
