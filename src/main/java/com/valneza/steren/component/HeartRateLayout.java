/*
 * A linear layout that inflates three BaseItemLayout rows for minimum, average and maximum heart
 * rate. setData formats each number through one shared string resource. It builds a spannable in
 * which the number itself is the highlighted part, and pushes it into the matching row.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valneza.steren.R;
import com.valneza.steren.util.SpanStringUtil;

public class HeartRateLayout extends LinearLayout {
    private BaseItemLayout silMin;
    private BaseItemLayout silAvg;
    private BaseItemLayout silMax;

    public HeartRateLayout(Context context) {
        this(context, null);
    }

    public HeartRateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartRateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_heart_rate, this);
        this.silMin = view.findViewById(R.id.sil_min);
        this.silAvg = view.findViewById(R.id.sil_avg);
        this.silMax = view.findViewById(R.id.sil_max);
    }

    /**
     * A value of 0 counts as no reading and is shown as "--". For example, min 0 gives oriMin
     * "--", which is both inserted into the format and passed as the span target. So the span
     * still finds its text inside valueMin.
     */
    public void setData(int min, int avg, int max) {
        String oriMin = min == 0 ? "--" : String.valueOf(min);
        String valueMin = getResources().getString(R.string.homePage_heart_rate_format, oriMin);
        silMin.setValue(SpanStringUtil.createSpannableString(getResources(), valueMin, new String[]{oriMin}));
        String oriAvg = avg == 0 ? "--" : String.valueOf(avg);
        String valueAvg = getResources().getString(R.string.homePage_heart_rate_format, oriAvg);
        silAvg.setValue(SpanStringUtil.createSpannableString(getResources(), valueAvg, new String[]{oriAvg}));
        String oriMax = max == 0 ? "--" : String.valueOf(max);
        String valueMax = getResources().getString(R.string.homePage_heart_rate_format, oriMax);
        silMax.setValue(SpanStringUtil.createSpannableString(getResources(), valueMax, new String[]{oriMax}));
    }

}
