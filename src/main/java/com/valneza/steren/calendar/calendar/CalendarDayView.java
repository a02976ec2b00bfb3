/*
 * Wraps one inflated day cell, made of a day-number text and a bottom marker view, and changes
 * their look by status. The adapter places the content view in its grid and calls setStatus in
 * sequence to layer the states.
 */
package com.valneza.steren.calendar.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.calendar.CalendarDate;
import com.valneza.steren.calendar.Status;
import com.valneza.steren.calendar.imp.IDayView;

import java.util.Date;

/**
 * 日历每日的日期View，可以随意实现
 */

public class CalendarDayView implements IDayView {
    /**
     * 单日日期的View
     */
    private View mDayView;
    private TextView tvDay;
    private CalendarDate date;
    private CalendarDayViewController controller;
    private View viewBottom;


    public CalendarDayView(Context ctx, CalendarDate date, CalendarDayViewController controller) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout's root params are not applied; the adapter
        // assigns the cell's size.
        mDayView = inflater.inflate(R.layout.view_calendar_day, null);
        tvDay = mDayView.findViewById(R.id.tv_calendar_day);
        viewBottom = mDayView.findViewById(R.id.view_bottom);
        this.date = date;
        this.controller = controller;
        // With a null date the cell gets no number and no initial status.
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
        return this.date.getDate();
    }

    @Override
    public View getContentView() {
        return mDayView;
    }

    @Override
    public void setStatus(Status status) {
        // Normal and FUTURE reset both backgrounds. Choose changes only the number's color and
        // background and leaves the bottom marker as it is. DATA only sets the bottom marker,
        // which is why a chosen day can also show the data mark.
        switch (status) {
            case Normal:
                tvDay.setTextColor(Color.parseColor("#333333"));
                tvDay.setBackground(null);
                viewBottom.setBackground(null);
                break;
            case Choose:
                tvDay.setTextColor(Color.WHITE);
                tvDay.setBackgroundResource(R.drawable.shape_circle_calendar_choosed);
                break;
            case DATA:
                viewBottom.setBackgroundResource(R.drawable.shape_circle_calendar_day_bottom);
                break;
            case FUTURE:
                tvDay.setTextColor(Color.parseColor("#AAAAAA"));
                tvDay.setBackground(null);
                viewBottom.setBackground(null);
                break;
            default:
                break;
        }
    }
}
