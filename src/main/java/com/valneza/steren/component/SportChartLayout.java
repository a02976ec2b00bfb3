/*
 * A compound view inflated from custom_sport_chart that shows a metric title, min/avg/max values
 * with styled tips, and a line chart. setValue fills the texts and draws the chart through a
 * lazily created MPChart. A tip containing "/" takes the speed path and any other tip the unit
 * path. In imperial mode both paths rewrite the unit part of the string.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.valneza.steren.R;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.util.SpanStringUtil;
import com.valneza.steren.util.chart.IncomeBean;
import com.valneza.steren.util.chart.MPChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class SportChartLayout extends LinearLayout {
    private boolean isMetric;
    private LineChart lineChart;
    private TextView tvType;
    private TextView silMin;
    private TextView silAvg;
    private TextView silMax;
    private TextView tvMax;
    private TextView tvAvg;
    private TextView tvMin;
    private MPChart mpChart;

    public SportChartLayout(Context context) {
        this(context, null);
    }

    public SportChartLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportChartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        View mView = LayoutInflater.from(context).inflate(R.layout.custom_sport_chart, this);
        tvType = mView.findViewById(R.id.tv_type);
        silMin = mView.findViewById(R.id.sil_min);
        silAvg = mView.findViewById(R.id.sil_avg);
        silMax = mView.findViewById(R.id.sil_max);
        tvMax = mView.findViewById(R.id.tv_max);
        tvAvg = mView.findViewById(R.id.tv_avg);
        tvMin = mView.findViewById(R.id.tv_min);
        lineChart = mView.findViewById(R.id.sport_chart);
        // Read once at inflation, so later unit changes need a new view.
        isMetric = DataManager.isMetric();
    }

    public void setValue(@StringRes int type, @StringRes int minTip, String min, @StringRes int avgTip, String avg, @StringRes int maxTip, String max, Drawable icon, ValueFormatter xLabelFormatter, ValueFormatter valueFormatter, List<IncomeBean> data, int chartType) {
        tvType.setText(type);
        silMin.setText(getSpannableString(minTip, min));
        silAvg.setText(getSpannableString(avgTip, avg));
        silMax.setText(getSpannableString(maxTip, max));
        tvMax.setText(max);
        tvAvg.setText(avg);
        tvMin.setText(min);
        // The MPChart is reused, but initChart reapplies the icon and formatters on every call.
        if (mpChart == null)
            mpChart = new MPChart();
        mpChart.initChart(lineChart, icon, xLabelFormatter, valueFormatter);
        mpChart.showLineChart(data, chartType);
    }

    private SpannableString getSpannableString(@StringRes int tip, String data) {
        String ds = getResources().getString(tip, data);
        // The formatted tip is checked for "/" to choose between a per-unit speed format and a
        // plain unit format.
        return ds.contains("/") ? getAvgSpannableString(tip, data) : getSpeedSpannableString(tip, data);
    }

    private SpannableString getSpeedSpannableString(@StringRes int tip, String data) {
        return SpanStringUtil.createSpannableString(getResources(), R.color.color_50615D, buildMetric(getResources().getString(tip, data)), new String[]{data});
    }

    private SpannableString getAvgSpannableString(@StringRes int tip, String data) {
        return SpanStringUtil.createSpannableString(getResources(), R.color.color_50615D, buildAvgSpeed(getResources().getString(tip, data)), new String[]{data});
    }

    /**
     * Replaces the text between the first opening and closing bracket, ASCII or full-width, with
     * the mile unit and keeps the brackets. "Distance(km)" gives start 9 and end 11, so the result
     * is "Distance(" + unit + ")".
     */
    private String buildMetric(String s) {
        if (isMetric)
            return s;
        int start = getStart(s);
        int end = getEnd(s);
        if (start != -1 && end != -1) {
            start += 1;
            String smi = getContext().getString(R.string.public_unit_mi);
            StringBuilder sb = new StringBuilder(s.substring(0, start));
            s = sb.append(smi).append(s.substring(end, s.length())).toString();
        }
        return s;
    }

    /**
     * Replaces the text from just after the last "/" up to the closing bracket with the mile
     * distance unit. "Pace(min/km)" gives start 9 and end 11, so the result is "Pace(min/" + unit
     * + ")".
     */
    private String buildAvgSpeed(String s) {
        if (isMetric)
            return s;
        int start = getSpeedEnd(s);
        int end = getEnd(s);
        if (start != -1 && end != -1) {
            String smi = getContext().getString(R.string.homePage_detail_stepType_details_distance_mi);
            // Strips the %s placeholder and all whitespace so only the unit text remains.
            smi = smi.replaceAll("%s", "").replaceAll("\\s", "");
            StringBuilder sb = new StringBuilder(s.substring(0, start));
            s = sb.append(smi).append(s.substring(end, s.length())).toString();
        }
        return s;
    }

    private int getStart(String s) {
        int start = s.indexOf("(");
        // A bracket at index 0 is treated like no bracket, and the full-width form is tried
        // instead.
        if (start <= 0) {
            start = s.indexOf("（");
        }
        return start;
    }

    private int getEnd(String s) {
        int end = s.indexOf(")");
        if (end <= 0) {
            end = s.indexOf("）");
        }
        return end;
    }

    /**
     * Walks each successive "/" and returns the index just past the last one, or 0 when there is
     * none.
     */
    private int getSpeedEnd(String s) {
        int index = 0;
        while (true) {
            int ss = index > 0 ? index : 0;
            int temp = s.substring(ss, s.length()).indexOf("/");
            if (temp == -1)
                return ss;
            index = ss + temp + 1;
        }
    }
}
