/*
 * Inflates one calendar day cell, shows the date's day number, and restyles the number text and a
 * bottom strip view according to a Status. Most cases set only some of the text colour, text
 * background and strip background. The look after a call therefore depends on the status applied
 * before it.
 */
package com.valneza.steren.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.calendar.imp.IDayView;

import java.util.Date;

public class DayView implements IDayView {
    private View mDayView;
    private CalendarDate date;
    private DayViewController controller;
    private TextView tvDay;
    private View viewBottom;

    public DayView(Context context, CalendarDate date, DayViewController controller) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the caller must attach getContentView to a container
        // itself.
        mDayView = inflater.inflate(R.layout.view_physiological_day, null);
        //从layout文件中获取控件
        tvDay = mDayView.findViewById(R.id.tv_calendar_day);
        viewBottom = mDayView.findViewById(R.id.view_bottom);

        this.date = date;
        this.controller = controller;
        // A null date gives a blank cell with the layout's default styling; getTime needs a
        // non-null date because it calls date.getDate.
        if (date != null) {
            tvDay.setText(String.valueOf(date.day));
            setStatus(Status.Normal);
        }
    }

    @Override
    public void onSelected() {
        setStatus(Status.Choose);
    }

    @Override
    public Date getTime() {
        return date.getDate();
    }

    @Override
    public View getContentView() {
        return mDayView;
    }

    @Override
    public void setStatus(Status status) {
        switch (status) {
            // Normal resets the text colour and both backgrounds, clearing anything earlier cases
            // set.
            case Normal:
                tvDay.setTextColor(Color.parseColor("#000000"));
                tvDay.setBackground(null);
                viewBottom.setBackground(null);
                break;
            // TODAY and Choose only set the bottom strip and keep the text styling from the
            // previous status.
            case TODAY:
                viewBottom.setBackgroundResource(R.drawable.shape_bottom_radius_main);
                break;
            case Ovulation:
                tvDay.setTextColor(Color.parseColor("#A26CF3"));
                tvDay.setBackground(null);
                break;
            case Menstruation:
                // Days after today get red text on the unselected circle background. Today and
                // earlier days get white text on the selected circle background.
                if (date.isFutureDate()) {
                    tvDay.setTextColor(Color.parseColor("#FF3065"));
                    tvDay.setBackgroundResource(R.drawable.shape_circle_unselected);
                } else {
                    tvDay.setTextColor(Color.WHITE);
                    tvDay.setBackgroundResource(R.drawable.shape_circle_selected);
                }

                viewBottom.setBackground(null);
                break;
            case PredictPeriod:
                tvDay.setTextColor(Color.parseColor("#FF3065"));
                tvDay.setBackgroundResource(R.drawable.shape_circle_unselected);
                viewBottom.setBackground(null);
                break;
            case FertilePeriod:
                tvDay.setTextColor(Color.parseColor("#A26CF3"));
                tvDay.setBackground(null);
                viewBottom.setBackground(null);
                break;
            case Choose:
                viewBottom.setBackgroundResource(R.drawable.shape_bottom_radius_gray);
                break;
        }
    }
}
