/*
 * Inflates a layout that holds a total item, an average item and a separator line, and fills both
 * items with formatted step counts. setData puts each value into the same string resource and
 * passes it to SpanStringUtil with the value as the part to mark, so the number is styled inside
 * the sentence. setInvisible hides or shows the average row together with its separator.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valneza.steren.R;
import com.valneza.steren.util.SpanStringUtil;

public class StepLayout extends LinearLayout {
    private BaseItemLayout silTotal;
    private BaseItemLayout silAvg;
    private View lineView;


    public StepLayout(Context context) {
        this(context, null);
    }

    public StepLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_step, this);
        silTotal = view.findViewById(R.id.sil_total);
        silAvg = view.findViewById(R.id.sil_avg);
        lineView = view.findViewById(R.id.line_view);
    }

    /**
     * A zero total shows "--" in both rows: setData(0, 500) shows "--" twice, while setData(8000,
     * 0) shows 8000 and 0.
     */
    public void setData(int sumData, int avgData) {
        String value = "--";
        if (sumData != 0) {
            value = String.valueOf(sumData);
        }
        // The same value string is the format argument and the span target, so the span lands on
        // the number inside the formatted text.
        String allSteps = getResources().getString(R.string.homePage_step_target_android, value);
        silTotal.setValue(SpanStringUtil.createSpannableString(getResources(), allSteps, new String[]{value}));

        // the average is only shown when there is a total
        value = "--";
        if (sumData != 0) {
            value = String.valueOf(avgData);
        }
        String avgSteps = getResources().getString(R.string.homePage_step_target_android, value);
        silAvg.setValue(SpanStringUtil.createSpannableString(getResources(), avgSteps, new String[]{value}));
    }

    /**
     * true uses GONE, so the average row and the line take no space; false restores both.
     */
    public void setInvisible(boolean flag) {
        if (flag) {
            lineView.setVisibility(GONE);
            silAvg.setVisibility(GONE);
        } else {
            lineView.setVisibility(VISIBLE);
            silAvg.setVisibility(VISIBLE);
        }
    }

}
