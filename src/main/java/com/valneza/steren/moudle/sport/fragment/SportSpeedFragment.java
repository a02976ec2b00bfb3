/*
 * Shows one SportChartData2 item in a SportChartLayout2; the item is handed in through getInstance
 * or setItem rather than through fragment arguments.
 */
package com.valneza.steren.moudle.sport.fragment;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.BaseFragment;
import com.valneza.steren.bean.SportChartData2;
import com.valneza.steren.component.SportChartLayout2;

public class SportSpeedFragment extends BaseFragment {

    @BindView(R.id.sc_hr)
    SportChartLayout2 scHr;


    SportChartData2 item;

    public SportChartData2 getItem() {
        return item;
    }

    public void setItem(SportChartData2 item) {
        this.item = item;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_new_sport_chart;
    }

    /**
     * The item lives only in a field, not in arguments, and initDatas pushes it to the chart.
     */
    public static SportSpeedFragment getInstance(SportChartData2 item) {
        SportSpeedFragment fragment = new SportSpeedFragment();
        fragment.setItem(item);
        return fragment;
    }

    @Override
    protected void initDatas() {
        // A page the system rebuilds has no item; the activity's new query brings a new page.
        if (item != null) scHr.setValue(item);
    }


}
