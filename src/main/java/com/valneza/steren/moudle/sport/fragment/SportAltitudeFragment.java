/*
 * Displays one SportChartData2 in a SportChartLayout2. getInstance stores the data on a new
 * fragment before its view exists, and initDatas hands it to the chart once the view is bound.
 */
package com.valneza.steren.moudle.sport.fragment;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.BaseFragment;
import com.valneza.steren.bean.SportChartData2;
import com.valneza.steren.component.SportChartLayout2;

public class SportAltitudeFragment extends BaseFragment {
    @BindView(R.id.sc_hr)
    SportChartLayout2 scHr;

    /**
     * Held only in this field and not in fragment arguments.
     */
    SportChartData2 item;

    public SportChartData2 getItem() {
        return item;
    }

    public void setItem(SportChartData2 item) {
        this.item = item;
    }

    /**
     * The item has to be set here, before the fragment is attached, for initDatas to draw it.
     */
    public static SportAltitudeFragment getInstance(SportChartData2 data) {
        SportAltitudeFragment fragment = new SportAltitudeFragment();
        fragment.setItem(data);
        return fragment;
    }

    @Override
    protected void initDatas() {
        // A page the system rebuilds has no item; the activity's new query brings a new page.
        if (item != null) scHr.setValue(item);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_new_sport_chart;
    }
}
