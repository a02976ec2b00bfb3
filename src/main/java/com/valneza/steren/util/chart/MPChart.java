/*
 * Sets up an MPAndroidChart LineChart as a fixed, non-scrollable single-line chart and fills it
 * with data. initChart stores the chart and fill drawable in fields and styles the axes, legend
 * and touch handling. showLineChart then turns a list of IncomeBean values into one filled line
 * and sets it as the chart's data. initChart must run first, because showLineChart and
 * initLineDataSet read the lineChart and fillDrawable fields it sets.
 */
package com.valneza.steren.util.chart;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class MPChart {

    private LineChart lineChart;
    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private XAxis xAxis;
    private Legend legend;
    private Drawable fillDrawable;
    @SuppressWarnings("unused")
    private LimitLine limitLine;

    /**
     * 初始化图表
     *
     * @param fillDrawable    LineDataSet 填充drawable
     * @param xAxisFormatter X轴数据格式化
     * @param valueFormatter 未使用
     */
    public void initChart(LineChart mChart, Drawable fillDrawable, ValueFormatter xAxisFormatter, ValueFormatter valueFormatter) {
        // These are kept in fields so that later showLineChart calls draw into this chart and
        // reuse this drawable.
        this.lineChart = mChart;
        this.fillDrawable = fillDrawable;
        /***图表设置***/
        lineChart.getDescription().setText("");
        //背景颜色
        lineChart.setBackgroundColor(Color.TRANSPARENT);
        //不显示图表网格
        lineChart.setDrawGridBackground(false);
        //Chart 绘制边框
        lineChart.setDrawBorders(false);
        //禁止拖拽
        lineChart.setDragEnabled(false);
        //设置缩放
        lineChart.setScaleEnabled(false);
        //设置触摸事件
        lineChart.setTouchEnabled(true);
        //设置点击
        lineChart.setHighlightPerTapEnabled(false);
        //拖拽高亮显示
        lineChart.setHighlightPerDragEnabled(false);

        /***XY轴的设置***/
        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        //x轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴从0开始
        xAxis.setAxisMinimum(0f);
        //设置X轴坐标之间的最小间隔，即x轴相邻两个点的最小距离
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        //x轴固定显示2个坐标
        xAxis.setLabelCount(2, true);

        xAxis.setAvoidFirstLastClipping(true);
        if (xAxisFormatter != null) {
            xAxis.setValueFormatter(xAxisFormatter);
        }
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(Color.parseColor("#DDDDDD"));
        xAxis.setTextColor(Color.parseColor("#949494"));
        //左边Y轴不绘制网格线
        leftYAxis.setDrawGridLines(false);
        //取消显示Y轴坐标值
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });

        leftYAxis.setAxisLineWidth(1f);
        leftYAxis.setAxisLineColor(Color.parseColor("#DDDDDD"));
        //右边Y轴不显示
        rightYaxis.setEnabled(false);
        //LineChart的标签是不显示的
        legend = lineChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * 初始化LineDataSet
     *
     * @param lineDataSet LineDataSet
     * @param color       颜色
     * @param mode        模式(折线类型, 为null时使用CUBIC_BEZIER)
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setDrawValues(false);//不显示点上面的说明文字
        lineDataSet.setColor(color);

        lineDataSet.setLineWidth(1.5f);//线宽
        //不绘制点
        lineDataSet.setDrawCircles(false);

        lineDataSet.setValueTextSize(10f);//设置曲线值的字体大小,仅在setDrawValues(true)时可用
        //启用填充
        lineDataSet.setDrawFilled(true);

        if (fillDrawable != null) {
            // An alpha of 128 out of 255 fills at about half opacity. It is set on the passed
            // drawable instance itself, on every call.
            fillDrawable.setAlpha(128);
            lineDataSet.setFillDrawable(fillDrawable);
        }
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);

        // showLineChart always passes LINEAR, so its lines are straight segments between the
        // points.
        if (null == mode) {
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }

    }

    /**
     * 显示LineChart
     *
     * @param datas 显示的数据
     * @param name  LineChart的标签名
     * @param color 颜色
     */
    private void showLineChart(List<IncomeBean> datas, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        Entry entry;
        // Each bean becomes a point whose x is its list index and whose y is its value; values 5,
        // 8, 3 give (0,5), (1,8), (2,3). An empty list yields a data set with no points.
        for (int i = 0; i < datas.size(); i++) {
            IncomeBean bean = datas.get(i);
            entry = new Entry(i, (float) bean.getValue());
            entries.add(entry);
        }
        // 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);

        LineData lineData = new LineData(lineDataSet);
        // The new LineData replaces whatever the chart held before, so each call shows exactly one
        // line.
        lineChart.setData(lineData);
    }

    public void showLineChart(List<IncomeBean> datas, int color) {
        // The label is empty because the legend is disabled in initChart.
        showLineChart(datas, "", color);
    }
}
