/*
 * Renders one month per page of a paged list. Each bind builds a fresh set of day views, lays them
 * into six rows of seven cells and marks each day as normal, future, having data or chosen. The
 * chosen date and the dates with data are held here and read on every bind, so changes to them
 * show only after the pages are bound again. A tap on a day stores it as the choice, reports it
 * through the callback and binds every page again so the mark moves.
 */
package com.valneza.steren.calendar.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.calendar.CalendarDate;
import com.valneza.steren.calendar.CalendarDateUtils;
import com.valneza.steren.calendar.LogUtil;
import com.valneza.steren.calendar.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历适配器
 */

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {

    private CallBack mCallback;
    /**
     * One entry per page; only the year and month of each entry are read when binding.
     */
    private List<CalendarDate> dates;
    /**
     * Owned list: both setters clear it and refill it, so later changes to the caller's list are
     * not seen.
     */
    private List<CalendarDate> dataList;
    /**
     * 选中的日期
     */
    private CalendarDate chooseDate;


    public interface CallBack {
        void onDayViewClick(CalendarDate date, View view);
    }


    public CalendarAdapter(List<CalendarDate> dates) {
        this.dates = dates;
        this.dataList = new ArrayList<>();
    }

    public CalendarDate getChooseDate() {
        return chooseDate;
    }

    /**
     * 设置选中的日期
     *
     * @param chooseDate
     */
    public void setChooseDate(CalendarDate chooseDate) {
        // Unlike the timestamp overload, this one also notifies the callback, passing a null view
        // because no cell was tapped. Neither overload binds the pages again.
        this.chooseDate = chooseDate;
        if (mCallback != null) {
            mCallback.onDayViewClick(chooseDate, null);
        }
    }

    /**
     * 设置选中的时间戳
     *
     * @param time
     */
    public void setChooseDate(long time) {
        this.chooseDate = CalendarDateUtils.timeToCalendarDate(time);
    }


    public void setCallback(CallBack callback) {
        mCallback = callback;
    }


    /**
     * 设置有数据的日期列表
     *
     * @param dataList
     */
    public void setDataList(List<CalendarDate> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    /**
     * 设置有数据的日期列表
     *
     * @param dataList 时间戳列表
     */
    public void setDataTimeList(List<Long> dataList) {
        this.dataList.clear();
        for (long date : dataList) {
            this.dataList.add(CalendarDateUtils.timeToCalendarDate(date));
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_calendar_day_container, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CalendarDate date = dates.get(position);
        LogUtil.log("onBindViewHolder", "holder:", holder, " controller", holder.controller);
        LogUtil.log("当前显示的日期", date);
        // A new controller, and with it a new set of inflated day views, is made on every bind, so
        // no day view carries state over from an earlier page.
        holder.controller = new CalendarDayViewController(CalendarDateUtils.getCurrentDate(date.month, date.year), holder.itemView.getContext());
        SparseArray<CalendarDayView> dayViews = holder.controller.getDayViews();
        LinearLayout parent = holder.linParent;
        parent.removeAllViews();
        // The weekday value of the 1st, less one, is used as the number of blank cells before day
        // 1. For example, a value of 4 leaves cells 0 to 2 blank and puts day 1 in cell 3.
        int firstDay = CalendarDateUtils.getDayOfWeek(date.year, date.month, 1) - 1;
        LinearLayout linearLayout = null;

        // 6行7列，每7个日期换一行
        for (int i = 0; i < 42; i++) {
            View dayView;
            // Every seventh cell starts a new horizontal row, giving six rows. 42 cells cover any
            // month: a 31-day month starting in the last column (offset 6) ends in cell 36.
            if (i % 7 == 0) {
                linearLayout = new LinearLayout(parent.getContext());
                linearLayout.setLayoutParams(getChildParentLayoutParams());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                parent.addView(linearLayout);
            }

            if (i < firstDay) {
                dayView = new View(holder.itemView.getContext());
                dayView.setOnClickListener(null);
            } else if (i >= firstDay + dayViews.size()) {
                // Cells after the last day stay blank; with an offset of 3 and a 30-day month,
                // cells 33 to 41 are empty.
                dayView = new View(holder.itemView.getContext());
                dayView.setOnClickListener(null);
            } else {
                // Day views are keyed from 0, so cell i shows day i - firstDay + 1.
                CalendarDayView calendarDayView = dayViews.get(i - firstDay);
                dayView = calendarDayView.getContentView();
                dayView.setOnClickListener(null);

                CalendarDate calendarDate = new CalendarDate(date.year, date.month, i - firstDay + 1);
                // The status calls run in order, and each later one overrides what it touches.
                // Normal resets, FUTURE greys the text, DATA only adds the bottom mark, and Choose
                // sets the circled text last. So a future day with data keeps grey text plus the
                // mark, and the chosen day always shows the circle.
                calendarDayView.setStatus(Status.Normal);

                StringBuilder sb = new StringBuilder();
                if (calendarDate.isFutureDate()) {
                    calendarDayView.setStatus(Status.FUTURE);
                    sb.append("未来日期");
                }
                // Matching relies on CalendarDate equality against the entries given through
                // setDataList or setDataTimeList.
                if (dataList.contains(calendarDate)) {
                    calendarDayView.setStatus(Status.DATA);
                    sb.append("有数据");
                }
                if (calendarDate.equals(chooseDate)) {
                    calendarDayView.setStatus(Status.Choose);
                    sb.append("选中日期");
                }
                if (!TextUtils.isEmpty(sb.toString())) {
                    LogUtil.log(sb.append(calendarDate.toString(), 0, calendarDate.toString().length()).toString());
                }

                // The tag carries the date to the shared click listener. Blank cells get no tag
                // and no listener, so taps on them do nothing.
                dayView.setTag(calendarDate);
                dayView.setOnClickListener(onClickListener);

            }
            // All cells share one LayoutParams instance, so changing it affects every cell.
            dayView.setLayoutParams(getChildLayoutParams(dayView.getContext()));

            // A view can have only one parent, so it is detached before being added to the row.
            if (dayView.getParent() != null) {
                ((ViewGroup) dayView.getParent()).removeView(dayView);
            }
            linearLayout.addView(dayView);
        }

    }


    /**
     * One listener serves every day cell and reads the date from the cell's tag.
     */
    private final View.OnClickListener onClickListener = v -> {
        Object tag = v.getTag();
        if (tag instanceof CalendarDate) {
            CalendarDate calendarDate = (CalendarDate) tag;
            // The choice is set directly, so each tap reaches the callback once, with the tapped
            // cell.
            chooseDate = calendarDate;
            if (mCallback != null) {
                mCallback.onDayViewClick(calendarDate, v);
            }
            // Binding all pages again redraws the old chosen cell without its circle and the new
            // one with it.
            notifyDataSetChanged();
        }
    };


    private LinearLayout.LayoutParams lpChild;
    private LinearLayout.LayoutParams lpChildParent;

    /**
     * Width MATCH_PARENT with weight 1 splits each row into seven equal columns. The height is
     * 50dp converted with the system density and rounded; for example, density 3 gives 150.5,
     * which is cast to 150 pixels. The object is created once and then reused.
     */
    private LinearLayout.LayoutParams getChildLayoutParams(Context context) {
        if (lpChild == null) {
            lpChild = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpChild.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lpChild.weight = 1;
            lpChild.height = (int) (50 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }
        return lpChild;
    }


    private LinearLayout.LayoutParams getChildParentLayoutParams() {
        if (lpChildParent == null) {
            lpChildParent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return lpChildParent;
    }


    @Override
    public int getItemCount() {
        return dates.size();
    }


    /**
     * linParent receives the seven-cell rows; controller is replaced on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public CalendarDayViewController controller;
        public LinearLayout linParent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linParent = itemView.findViewById(R.id.lin_container);
        }
    }
}
