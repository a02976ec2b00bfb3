/*
 * Month-paging calendar widget: it inflates a layout holding a ViewPager2 and a week header,
 * builds a list of month items and hands that list to a PhysiologicalAdapter that renders the
 * pages. Every constructor runs init, so the methods that delegate to the adapter work right after
 * construction. Page changes go first to the optional onPageSelected listener, then to the
 * adapter. setData refills the same list in place and notifies the adapter.
 */
package com.valneza.steren.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.valneza.steren.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PhysiologicalView extends LinearLayout {
  private ViewPager2         viewPager;
  private PhysiologicalAdapter calendarAdapter;
  /**
   * Month items backing the pages; this list object is handed to the adapter, so it is changed in
   * place rather than replaced.
   */
  private List<CalendarDate> dates;
  private WeekView           weekView;
  private onPageSelected     onPageSelected;

  public interface onPageSelected {
    void onPageSelected(int pos, CalendarDate dateItem);
  }

  public void setOnPageSelected(onPageSelected onPageSelected) {
    this.onPageSelected = onPageSelected;
  }

  public void setOnItemClickListener(PhysiologicalAdapter.CallBack callBack) {
    calendarAdapter.setCallback(callBack);
  }

  public PhysiologicalView(Context context) {
    super(context);
    init();
  }

  public PhysiologicalView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PhysiologicalView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public CalendarDate getChooseDate() {
    return calendarAdapter.getChooseDate();
  }

  public void setChooseDate(CalendarDate chooseDate) {
    calendarAdapter.setChooseDate(chooseDate);
  }

  public int getMenstruationDay() {
    return calendarAdapter.getMenstruationDay();
  }

  public void setMenstruationDay(int menstruationDay) {
    calendarAdapter.setMenstruationDay(menstruationDay);
  }

  public void setPredictPeriodDay(int predictPeriodDay) {
    calendarAdapter.setPredictPeriodDay(predictPeriodDay);
  }

  public int getPredictPeriodDay() {
    return calendarAdapter.getPredictPeriodDay();
  }

  public void setWeekLanguage(boolean chinese) {
    weekView.setLanguage(chinese);
  }

  public MenstruationManager getMenstruationManager() {
    return calendarAdapter.getMenstruationManager();
  }

  public ChooseDateManager getChooseDateManager() {
    return calendarAdapter.getChooseDateManager();
  }

  public void notifyData() {
    calendarAdapter.notifyDataSetChanged();
  }

  public void setData(List<CalendarDate> dates) {
    this.dates.clear();
    this.dates.addAll(dates);
    calendarAdapter.notifyDataSetChanged();
  }

  /**
   * Relies on dates and the pager's pages matching by index.
   */
  public CalendarDate getCurrentDate() {
    return dates.get(viewPager.getCurrentItem());
  }

  /**
   * Rebuilds dates with 12 items per year, oldest first: the years before, the current year, then
   * the years after, so createDate(2, 1) gives 48 items. It does not notify the adapter, so call
   * notifyData after init.
   */
  public void createDate(int before, int after) {
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    dates.clear();
    for (int i = before; i > 0; i--) {
      int year = currentYear - i;
      addDate2Year(dates, year);
    }
    addDate2Year(dates, currentYear);
    for (int i = 1; i < after + 1; i++) {
      int year = currentYear + i;
      addDate2Year(dates, year);
    }
  }

  /**
   * Order matters: dates must be filled before the adapter is built from it, and createDate(1, 1)
   * yields 36 months.
   */
  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_physiological, this, true);
    viewPager = findViewById(R.id.vp_calendar);
    weekView = findViewById(R.id.weekview);
    dates = new ArrayList<>();
    createDate(1, 1);
    calendarAdapter = new PhysiologicalAdapter(dates);
    viewPager.setAdapter(calendarAdapter);
    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        CalendarDate dateItem = dates.get(position);
        if (PhysiologicalView.this.onPageSelected != null) {
          PhysiologicalView.this.onPageSelected.onPageSelected(position, dateItem);
        }
        calendarAdapter.onPageSelected(position, dateItem);
      }
    });
  }


  /**
   * Months are passed as 1 to 12.
   */
  private void addDate2Year(List<CalendarDate> dates, int year) {
    for (int j = 1; j < 13; j++) {
      CalendarDate dateItem = new CalendarDate(year, j);
      dates.add(dateItem);
    }
  }

  public void scrollToNext() {
    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
  }

  public void scrollToPrevious() {
    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
  }

  /**
   * pos is incremented before the test, so it ends at the matching index. With no match it ends at
   * the last index, and with an empty list -1 is clamped to 0; the jump is not animated.
   */
  public void scrollToCurrent() {
    int pos = -1;
    for (CalendarDate date : dates) {
      pos++;
      if (CalendarDateUtils.isSameYearAndMonth(date.getDate())) {
        break;
      }
    }
    viewPager.setCurrentItem(Math.max(pos, 0), false);
  }

  public void cancelChoose() {
    calendarAdapter.cancelChoose();
  }

  public void updateMenstruation(CalendarDate calendarDate) {
    calendarAdapter.updateMenstruation(calendarDate);
  }
  public boolean choose(){
    return calendarAdapter.choose();
  }
}
