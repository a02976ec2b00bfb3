/*
 * Holds one SportChartData2 and hands it to the bound SportChartLayout2 when initDatas runs.
 * getInstance sets the item, and it must be set before initDatas or the chart receives null.
 */
package com.valneza.steren.moudle.sport.fragment;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.BaseFragment;
import com.valneza.steren.bean.SportChartData2;
import com.valneza.steren.component.SportChartLayout2;

public class SportHrFragment extends BaseFragment {

    public SportChartData2 getItem() {
        return item;
    }

    public void setItem(SportChartData2 item) {
        this.item = item;
    }

    SportChartData2 item;

    public static SportHrFragment getInstance(SportChartData2 item) {
        SportHrFragment fragment = new SportHrFragment();
        fragment.setItem(item);
        return fragment;
    }

    @BindView(R.id.sc_hr)
    SportChartLayout2 scHr;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_new_sport_chart;
    }

    @Override
    protected void initDatas() {
        scHr.setValue(item);
    }


}
