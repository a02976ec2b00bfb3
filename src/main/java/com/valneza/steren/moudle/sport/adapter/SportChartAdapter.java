/*
 * Binds each chart data entry to a SportChartLayout row in a single setValue call. The call passes
 * the title, the minimum, average and maximum labels with their values, a fill drawable, the axis
 * formatters, the point list and a line color.
 */
package com.valneza.steren.moudle.sport.adapter;

import android.content.Context;

import com.valneza.steren.R;
import com.valneza.steren.bean.SportChartData;
import com.valneza.steren.component.SportChartLayout;
import com.valneza.steren.util.ViewAdapter;
import com.valneza.steren.util.ViewHolder;

import java.util.List;

/*
运动图表 adapter
 */
public class SportChartAdapter extends ViewAdapter<SportChartData> {

    public SportChartAdapter(Context context, List<SportChartData> datas) {
        super(context, datas, R.layout.list_item_sport_chart);
    }

    @Override
    public void convert(ViewHolder holder, SportChartData sportChartData) {
        SportChartLayout sportChartHr = holder.getView(R.id.sc_hr);
        // The fill is stored as a drawable resource id and resolved here through the adapter's
        // resources, so each entry must carry a valid drawable id; every other value is passed
        // through as it is.
        sportChartHr.setValue(
                sportChartData.getTitleId(),
                sportChartData.getMinTitleId(),
                sportChartData.getMin(),
                sportChartData.getAvgTitleId(),
                sportChartData.getAvg(),
                sportChartData.getMaxTitleId(),
                sportChartData.getMax(),
                getResources().getDrawable(sportChartData.getFillDrawableId()),
                sportChartData.getxValueFormatter(),
                sportChartData.getyValueFormatter(),
                sportChartData.getDataList(),
                sportChartData.getColor());
    }
}
