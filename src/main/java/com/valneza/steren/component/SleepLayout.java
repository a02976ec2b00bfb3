/*
 * A compound view inflated from custom_sleep that shows deep, light and awake sleep both as a
 * SleepProgress ring and as text. setData takes three minute counts and passes them to the ring
 * for proportional arcs. It formats each count as hours and minutes with localized units and
 * styles the numbers through SpanStringUtil.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.util.SpanStringUtil;
import com.valneza.steren.util.StringUtil;

/**
 * 睡眠详情View
 */
public class SleepLayout extends RelativeLayout {

    private TextView tvDeep;
    private TextView tvLight;
    private TextView tvAwake;
    private SleepProgress mSleepProgress;
    private TextView tvAwakeHint;
    private TextView tvLightHint;
    private TextView tvDeepHint;

    public SleepLayout(Context context) {
        this(context, null);
    }

    public SleepLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // With this as root, the layout's children are attached to this RelativeLayout, so the
        // lookups below search them.
        View mView = LayoutInflater.from(context).inflate(R.layout.custom_sleep, this);
        mSleepProgress = mView.findViewById(R.id.sleep_progress);
        tvDeep = mView.findViewById(R.id.tv_deep);
        tvLight = mView.findViewById(R.id.tv_light);
        tvAwake = mView.findViewById(R.id.tv_awake);
        tvAwakeHint = mView.findViewById(R.id.tv_awake_hint);
        tvLightHint = mView.findViewById(R.id.tv_light_hint);
        tvDeepHint = mView.findViewById(R.id.tv_deep_hint);
    }

    /**
     * Inputs are minutes; for example, deep 135 gives hour 2 and minute 15.
     */
    public void setData(int deep, int light, int awake) {
        mSleepProgress.setData(deep, light, awake);
        tvDeepHint.setText(R.string.homePage_detail_sleepType_deep);
        tvLightHint.setText(R.string.homePage_detail_sleepType_light);
        tvAwakeHint.setText(R.string.homePage_detail_sleepType_awake);

        // Two %s slots, hour then minute, each followed by its localized unit word.
        String timeStyle = "%s " + getResources().getString(R.string.public_unit_hour) + " %s " + getResources().getString(R.string.public_unit_minute);

        int hour = deep / 60;
        int minute = deep % 60;
        String deepTime = StringUtil.format(timeStyle, String.valueOf(hour), String.valueOf(minute));
        tvDeep.setText(getSpannableString(deepTime, hour, minute));
        hour = light / 60;
        minute = light % 60;
        String lightTime = StringUtil.format(timeStyle, String.valueOf(hour), String.valueOf(minute));
        tvLight.setText(getSpannableString(lightTime, hour, minute));
        hour = awake / 60;
        minute = awake % 60;
        String awakeTime = StringUtil.format(timeStyle, String.valueOf(hour), String.valueOf(minute));
        tvAwake.setText(getSpannableString(awakeTime, hour, minute));
    }

    private SpannableString getSpannableString(String time, int hour, int minute) {
        // Passes the time text, colour color_333333, factor 1.6 and the hour and minute strings to
        // SpanStringUtil.
        return SpanStringUtil.createSpannableString(getResources(), R.color.color_333333, time, 1.6f, new String[]{String.valueOf(hour), String.valueOf(minute)});
    }
}
