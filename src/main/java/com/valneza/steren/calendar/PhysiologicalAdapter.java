/*
 * Shows a paged menstrual calendar as a RecyclerView in which each item is one month, drawn as a
 * 6-by-7 grid of day cells built in code. For each real day, onBindViewHolder asks the
 * MenstruationManager for a cycle status. A chosen date or today can then override that status,
 * and every status applied is also recorded in the DayViewStatusManager. Tapping a day,
 * setChooseDate, choose and cancelChoose all change the shared chooseDate or the manager records
 * and then redraw every month with notifyDataSetChanged.
 */
package com.valneza.steren.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;

import java.util.Calendar;
import java.util.List;

public class PhysiologicalAdapter extends RecyclerView.Adapter<PhysiologicalAdapter.ViewHolder> {

    /**
     * One entry per page, and getItemCount is its size; onBindViewHolder reads only the year and
     * month of each entry.
     */
    private List<CalendarDate> dates;

    /**
     * Defaults to 3 and is passed as the length when choose() records a period through
     * menstruationManager.add.
     */
    private int menstruationDay;
    /**
     * Defaults to 28 and is not read in this class itself; the managers receive this adapter in
     * their constructors.
     */
    private int predictPeriodDay;
    private CallBack mCallback;
    private MenstruationManager menstruationManager;
    private ChooseDateManager chooseDateManager;
    private DayViewStatusManager dayViewStatusManager;
    /**
     * Null until a day is tapped or setChooseDate runs, and choose() and cancelChoose() act on
     * whatever it holds.
     */
    private CalendarDate chooseDate;

    public PhysiologicalAdapter(List<CalendarDate> dates) {
        this.dates = dates;
        this.predictPeriodDay = 28;
        this.menstruationDay = 3;
        // Both managers get this adapter, so they should be created after the two defaults above
        // are set.
        this.menstruationManager = new MenstruationManager(this);
        this.chooseDateManager = new ChooseDateManager();
        this.dayViewStatusManager = new DayViewStatusManager(this);
    }

    public int getMenstruationDay() {
        return menstruationDay;
    }

    public void setMenstruationDay(int menstruationDay) {
        this.menstruationDay = menstruationDay;
    }

    public void setPredictPeriodDay(int predictPeriodDay) {
        this.predictPeriodDay = predictPeriodDay;
    }

    public int getPredictPeriodDay() {
        return predictPeriodDay;
    }

    public CalendarDate getChooseDate() {
        return chooseDate;
    }

    public void setChooseDate(CalendarDate chooseDate) {
        // The date is recorded before the redraw, so the bind pass already marks it as chosen; the
        // callback gets a null view because no cell was tapped.
        chooseDateManager.add(chooseDate);
        this.chooseDate = chooseDate;
        notifyDataSetChanged();
        if (mCallback != null) {
            mCallback.onDayViewClick(chooseDate, null);
        }
    }

    public void setCallback(CallBack mCallback) {
        this.mCallback = mCallback;
    }

    public MenstruationManager getMenstruationManager() {
        return menstruationManager;
    }

    public ChooseDateManager getChooseDateManager() {
        return chooseDateManager;
    }

    public DayViewStatusManager getDayViewStatusManager() {
        return dayViewStatusManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_calendar_day_container, parent,false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CalendarDate currentDate = dates.get(position);
        LogUtil.log("onBindViewHolder", "holder:",holder," controller",holder.controller);
        LogUtil.log("当前显示的日期",currentDate);
        // A fresh controller and its day views are built on every bind, replacing the one a
        // recycled holder carried.
        holder.controller = new DayViewController(CalendarDateUtils.getCurrentDate(currentDate.month, currentDate.year), holder.itemView.getContext());
        SparseArray<DayView> dayViews = holder.controller.getDayViews();
        LinearLayout linParent = holder.linParent;
        // Recycled holders still contain the previous month's rows, so the grid is rebuilt from
        // empty.
        linParent.removeAllViews();

        LinearLayout llChild = null;
        int weekday = CalendarDateUtils.getDayOfWeek(currentDate.year,currentDate.month, 1);
        // Number of blank cells before day 1: if weekday is 4, cells 0 to 2 stay blank and day 1
        // lands at index 3.
        int firstDay = weekday - 1;
        // Six rows of seven cells; with firstDay at most 6, this holds 6 + 31 = 37 cells, so every
        // month fits.
        for (int index = 0; index < 42; index++) {
            // A new horizontal row starts at indexes 0, 7, 14 and so on, and later cells in the
            // loop go into it.
            if (index % 7 == 0) {
                llChild = new LinearLayout(linParent.getContext());
                llChild.setLayoutParams(getChildParentLayoutParams());
                llChild.setOrientation(LinearLayout.HORIZONTAL);
                linParent.addView(llChild);
            }
            View childView;
            // Empty placeholder views keep the weekday columns aligned and do not respond to
            // clicks.
            if (index < firstDay) {//上个月的日期
                childView = new View(holder.itemView.getContext());
                childView.setOnClickListener(null);
            } else if (index >= firstDay + dayViews.size()) {//下个月的日期
                childView = new View(holder.itemView.getContext());
                childView.setOnClickListener(null);
            } else {
                // Zero-based day index: with firstDay 3, index 10 gives i = 7, which is day 8.
                int i = index - firstDay;//当前月日历上的日期
                DayView dayView = dayViews.get(i);
                childView = dayView.getContentView();
                CalendarDate currentDateClone = new CalendarDate(currentDate.year, currentDate.month, i + 1);
                // Without any menstruation records, every day is Normal and the cycle checks are
                // skipped.
                if(menstruationManager.isEmpty()){
                    dayView.setStatus(Status.Normal);
                    dayViewStatusManager.add(currentDateClone,Status.Normal);
                }else{
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(currentDateClone.year,currentDateClone.month,currentDateClone.day);

                    // The order of the checks sets the priority: Menstruation beats PredictPeriod,
                    // which beats Ovulation, which beats FertilePeriod.
                    if (isMenstruationDay(currentDateClone)) {
                        LogUtil.log("设置经期...", currentDateClone);
                        dayView.setStatus(Status.Menstruation);
                        dayViewStatusManager.add(currentDateClone,Status.Menstruation);
                    } else if (isPredictPeriodDay(currentDateClone)) {
                        LogUtil.log("设置预测经期...",currentDateClone);
                        dayView.setStatus(Status.PredictPeriod);
                        dayViewStatusManager.add(currentDateClone,Status.PredictPeriod);
                    } else if(isOvulationDay(currentDateClone)){
                        LogUtil.log("设置排卵期...", currentDateClone);
                        dayView.setStatus(Status.Ovulation);
                        dayViewStatusManager.add(currentDateClone,Status.Ovulation);
                    } else if(isFertilePeriodDay(currentDateClone)){
                        dayView.setStatus(Status.FertilePeriod);
                        dayViewStatusManager.add(currentDateClone,Status.FertilePeriod);
                    } else {
                        LogUtil.log("设置正常...",currentDateClone);
                        dayView.setStatus(Status.Normal);
                        dayViewStatusManager.add(currentDateClone,Status.Normal);
                    }
                }

                // The chosen or today status is set after the cycle status and so replaces it.
                // Because equals is called on the result, this lookup must return a non-null date
                // for every day.
                CalendarDate cDate = chooseDateManager.get(currentDateClone);
                if (cDate.equals(currentDateClone)) {
                    if (isToday(cDate)) {
                        LogUtil.log("设置今天 chooseDate...",currentDateClone);
                        dayView.setStatus(Status.TODAY);
                        dayViewStatusManager.add(currentDateClone,Status.TODAY);
                    } else {
                        LogUtil.log("设置chooseDate...",currentDateClone);
                        dayView.setStatus(Status.Choose);
                        dayViewStatusManager.add(currentDateClone,Status.Choose);
                    }
                }else{
                    // Per its comment, the false flag asks for an exact match; today is drawn as
                    // TODAY only when no exact chosen entry exists for it.
                    CalendarDate cDate2 = chooseDateManager.get(currentDateClone, false);//严格匹配日期对象
                    if (cDate2 == null && isToday(currentDateClone)) {//如果经期日期menstruationDate和今天是同一天,经期的展示样式改为今天的样式
                        LogUtil.log("设置经期日期menstruationDate222...",currentDateClone);
                        dayView.setStatus(Status.TODAY);
                        dayViewStatusManager.add(currentDateClone,Status.TODAY);
                    }
                }
                // The click listener reads this tag to know which date was tapped.
                childView.setTag(currentDateClone);
                childView.setOnClickListener(onClickListener);
            }
            childView.setLayoutParams(getChildLayoutParams(childView.getContext()));
            // A day view may still sit in a row from an earlier bind, and Android's addView throws
            // if the child already has a parent.
            if(childView.getParent() != null){
                ViewGroup vg = (ViewGroup) childView.getParent();
                vg.removeView(childView);
            }
            llChild.addView(childView);
        }
    }

    private LinearLayout.LayoutParams lpChild;

    /**
     * Built once and shared by every cell: MATCH_PARENT width with weight 1 splits each row into
     * equal columns, and the height is 50dp in pixels, for example 50 × 2.0 + 0.5 = 100.5,
     * truncated to 100.
     */
    private LinearLayout.LayoutParams getChildLayoutParams(Context context) {
        if (lpChild == null) {
            lpChild = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpChild.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lpChild.weight = 1;
            //得到dpi因子,density = dpi / 160
            float density = Resources.getSystem().getDisplayMetrics().density;
            //得到实际的dpi像素点
            lpChild.height = (int) (50 * density + 0.5f);
        }
        return lpChild;
    }

    private LinearLayout.LayoutParams lpChildParent;

    /**
     * Cached parameters for the row layouts, shared by every row.
     */
    private LinearLayout.LayoutParams getChildParentLayoutParams() {
        if (lpChildParent == null) {
            lpChildParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return lpChildParent;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public void cancelChoose() {
        // Removes the current chooseDate from both the chosen and the menstruation records, then
        // redraws.
        chooseDateManager.remove(chooseDate);
        menstruationManager.remove(chooseDate);
        notifyDataSetChanged();
    }

    public boolean choose() {
        // The date is added to the chosen records even when the menstruation add fails; the redraw
        // and the true result happen only on success.
        chooseDateManager.add(chooseDate);
        boolean isOk = menstruationManager.add(chooseDate, menstruationDay);
        if (isOk) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }


    /**
     * Records the tapped date as in setChooseDate, then notifies the callback once with the
     * tapped view and redraws.
     */
    private final View.OnClickListener onClickListener = view -> {
        Object tag = view.getTag();
        // Only day cells carry a CalendarDate tag; the placeholder cells have no listener.
        if (tag instanceof CalendarDate) {
            CalendarDate cd = (CalendarDate) tag;
            chooseDateManager.add(cd);
            chooseDate = cd;
            if (mCallback != null) {
                mCallback.onDayViewClick(cd, view);
            }
            notifyDataSetChanged();
        }
    };

    /**
     * 经期回调
     */
    public interface CallBack {

        /**
         * Receives the selected date; the view is null when the selection did not come from a tap.
         */
        void onDayViewClick(CalendarDate currentDate, View view);
    }


    /**
     * linParent is the container that onBindViewHolder fills with week rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linParent;
        public DayViewController controller;

        public ViewHolder(View itemView) {
            super(itemView);
            linParent = (LinearLayout) itemView.findViewById(R.id.lin_container);
        }
    }

    /**
     * 请使用方法 {@link #setChooseDate(CalendarDate)} 设置chooseDate
     */
    public void onPageSelected(int position, CalendarDate calendarDate) {
        // Looks up the stored entry for the page's date and reports it, without adding a record or
        // redrawing.
        chooseDate = chooseDateManager.get(calendarDate);
        if (mCallback != null) {
            mCallback.onDayViewClick(chooseDate, null);
        }
    }

    public void updateMenstruation(CalendarDate menstruationDate){
        // No redraw happens here, so the grid shows the old statuses until something calls
        // notifyDataSetChanged.
        menstruationManager.updateMenstruation(menstruationDate);
    }

    private boolean isOvulationDay(CalendarDate calendarDate) {
        // This check and the three below delegate to the MenstruationManager; three of them also
        // log the result.
        return menstruationManager.isOvulationDay(calendarDate);
    }

    private boolean isFertilePeriodDay(CalendarDate calendarDate){
        boolean result = menstruationManager.isFertilePeriodDay(calendarDate);
        LogUtil.log("判断是否是易孕期:"+calendarDate+" result:"+result);
        return result;
    }
    private boolean isMenstruationDay(CalendarDate calendarDate) {
        boolean result = menstruationManager.isMenstruationDay(calendarDate);
        LogUtil.log("判断是否是经期:"+calendarDate +" result:"+result);
        return result;
    }

    private boolean isPredictPeriodDay(CalendarDate calendarDate) {
        boolean result = menstruationManager.isPredictPeriodDay(calendarDate);
        LogUtil.log("判断是否是否在经期预测时间内:"+calendarDate+" result:"+result);
        return result;
    }

    private boolean isToday(CalendarDate currentDate) {
        // Today comes from CalendarDateUtils and is compared by equals with the cell's date.
        return CalendarDateUtils.currentDate().equals(currentDate);
    }

}
