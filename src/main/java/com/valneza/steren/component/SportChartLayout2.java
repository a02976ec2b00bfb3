/*
 * A chart card that inflates its own layout into itself, binds the child views with ButterKnife,
 * and fills them from a SportChartData2 in setValue. The three value columns share one unit label,
 * and the bottom row shows the data's bottom, center and top descriptions. The line chart is drawn
 * by an MPChart helper, which is set up again and given the data list on each setValue call.
 * Bindings are cleared when the view leaves the window and restored when it comes back, so
 * setValue needs the view to be bound.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valneza.steren.R;
import com.valneza.steren.bean.SportChartData2;
import com.valneza.steren.util.chart.MPChart;
import com.github.mikephil.charting.charts.LineChart;

public class SportChartLayout2 extends LinearLayout {


    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.tv_title_one_label)
    TextView tvTitleOneLabel;
    @BindView(R.id.tv_title_desc)
    TextView tvTitleDesc;
    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;
    @BindView(R.id.tv_title_two_label)
    TextView tvTitleTwoLabel;
    @BindView(R.id.tv_title_two_desc)
    TextView tvTitleTwoDesc;
    @BindView(R.id.tv_title_three)
    TextView tvTitleThree;
    @BindView(R.id.tv_title_three_label)
    TextView tvTitleThreeLabel;
    @BindView(R.id.tv_title_three_desc)
    TextView tvTitleThreeDesc;
    @BindView(R.id.sport_chart)
    LineChart sportChart;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_min)
    TextView tvMin;


    /**
     * Holds the current binding. It is null between a detach and the next attach, and
     * onAttachedToWindow uses that to decide whether to rebind.
     */
    private Unbinder mBinder;

    /**
     * Created on the first setValue and reused after that, so repeated calls reconfigure the same
     * helper.
     */
    MPChart mpChart;

    public SportChartLayout2(Context context) {
        this(context, null);
    }

    public SportChartLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so views built in code and views inflated from XML are
     * bound the same way.
     */
    public SportChartLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Passing this as root adds the inflated children to this LinearLayout and returns this
        // layout, so binding searches its children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.custom_sport_chart2, this);
        mBinder = ButterKnife.bind(this, rootView);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding nulls every bound field, and a second unbind on the same Unbinder throws, so
        // the binder is dropped after use.
        if (mBinder != null) {
            mBinder.unbind();
            mBinder = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only after a detach has cleared the binding; on the first attach the binding
        // made in the constructor is still present.
        if (mBinder == null) {
            mBinder = ButterKnife.bind(this, this);
        }
    }

    public void setValue(SportChartData2 chartData2) {

        tvType.setText(chartData2.getTitle());
        tvTitleOne.setText(chartData2.getLeftValue());
        tvTitleTwo.setText(chartData2.getCenterValue());
        tvTitleThree.setText(chartData2.getRightValue());

        tvTitleDesc.setText(chartData2.getLeftTitle());
        tvTitleTwoDesc.setText(chartData2.getCenterTitle());
        tvTitleThreeDesc.setText(chartData2.getRightTitle());

        // All three columns show the same unit text from getValueTitle.
        tvTitleOneLabel.setText(chartData2.getValueTitle());
        tvTitleTwoLabel.setText(chartData2.getValueTitle());
        tvTitleThreeLabel.setText(chartData2.getValueTitle());

        // Bottom, center and top descriptions go to the min, avg and max fields, in that order.
        tvMin.setText(chartData2.getBottomDesc());
        tvAvg.setText(chartData2.getCenterDesc());
        tvMax.setText(chartData2.getTopDesc());

        if (mpChart == null) {
            mpChart = new MPChart();
        }
        mpChart.initChart(sportChart, chartData2.getFillDrawable(), chartData2.getXValueFormatter(), chartData2
                .getYValueFormatter());
        mpChart.showLineChart(chartData2.getDataList(), chartData2.getLineColor());
    }
}
