/*
 * Shows one row of seven weekday labels above the month grid. Construction inflates the layout
 * into this view, looks up the seven TextViews, then fills them with text from a string array
 * resource. Later calls can apply the labels again or switch all seven to one color. The label
 * fields are set only after the layout is inflated, so every public method depends on init having
 * run in the constructor.
 */
package com.valneza.steren.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneza.steren.R;

/**
 * 月历的周Titile
 */
public class WeekView extends LinearLayout {
    /**
     * The columns run Sunday to Saturday, matching the index order used when labels are assigned.
     */
    private TextView tvWeekSunday;
    private TextView tvWeekMonday;
    private TextView tvWeekTuesday;
    private TextView tvWeekWednesday;
    private TextView tvWeekThursday;
    private TextView tvWeekFriday;
    private TextView tvWeekSaturday;

    public WeekView(Context context) {
        super(context);
        init();
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation must come before initView, and initView before setLanguage, because the lookups
     * and text updates need the inflated children to exist.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_week, this, true);
        initView();
        setLanguage(true);
    }

    /**
     * 设置周title的字号和文字，文字取自资源 arr_week
     *
     * @param isChinese 未使用
     */
    public void setLanguage(boolean isChinese) {
        // setTextSize with a plain float uses scaled pixels, so all seven labels become 18sp.
        tvWeekSunday.setTextSize(18);
        tvWeekMonday.setTextSize(18);
        tvWeekTuesday.setTextSize(18);
        tvWeekWednesday.setTextSize(18);
        tvWeekThursday.setTextSize(18);
        tvWeekFriday.setTextSize(18);
        tvWeekSaturday.setTextSize(18);
        // Index 0 goes to Sunday through index 6 to Saturday. Entries past the seventh fall into
        // the default case and are ignored. An array shorter than seven leaves the remaining
        // labels with their previous text.
        String[] stringArray = getResources().getStringArray(R.array.arr_week);
        for (int i = 0; i < stringArray.length; i++) {
            switch (i) {
                case 0:
                    tvWeekSunday.setText(stringArray[i]);
                    break;
                case 1:
                    tvWeekMonday.setText(stringArray[i]);
                    break;
                case 2:
                    tvWeekTuesday.setText(stringArray[i]);
                    break;
                case 3:
                    tvWeekWednesday.setText(stringArray[i]);
                    break;
                case 4:
                    tvWeekThursday.setText(stringArray[i]);
                    break;
                case 5:
                    tvWeekFriday.setText(stringArray[i]);
                    break;
                case 6:
                    tvWeekSaturday.setText(stringArray[i]);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * All seven labels get the same color resource; nothing in this class sets them to another
     * color afterwards.
     */
    public void setShowStrong() {
        tvWeekSunday.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        tvWeekMonday.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        tvWeekTuesday.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        tvWeekWednesday.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        tvWeekThursday.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        tvWeekFriday.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        tvWeekSaturday.setTextColor(getContext().getResources().getColor(R.color.color_333333));
    }

    private void initView() {
        tvWeekSunday = findViewById(R.id.tv_week_sunday);
        tvWeekMonday = findViewById(R.id.tv_week_monday);
        tvWeekTuesday = findViewById(R.id.tv_week_tuesday);
        tvWeekWednesday = findViewById(R.id.tv_week_wednesday);
        tvWeekThursday = findViewById(R.id.tv_week_thursday);
        tvWeekFriday = findViewById(R.id.tv_week_friday);
        tvWeekSaturday = findViewById(R.id.tv_week_saturday);
    }

}
