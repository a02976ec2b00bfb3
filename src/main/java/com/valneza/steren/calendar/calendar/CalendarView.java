/*
 * Composes a month calendar from a weekday header, a pager of month pages, previous and next
 * arrows, a year-month title and two text buttons. On construction it builds the month list, hands
 * it to a CalendarAdapter and jumps to the last page, which is the current month. Page changes
 * update the title, hide the next arrow on the last page and then report to the callback. Both
 * buttons report through the callback, and the right one also returns to the current month and
 * marks today.
 */
package com.valneza.steren.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.valneza.steren.R;
import com.valneza.steren.calendar.CalendarDate;
import com.valneza.steren.calendar.CalendarDateUtils;
import com.valneza.steren.calendar.WeekView;
import com.valneza.steren.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 定制的日历控件
 */
public class CalendarView extends LinearLayout {

    private ViewPager2 viewPager;
    private WeekView weekView;
    private ImageView imgPrevious, imgNext;
    private TextView btnCancel, btnScrollToCurrent, tvCalendarDate;

    private CalendarAdapter mCalendarAdapter;

    /**
     * Ordered oldest to newest, with the current month last; pager positions index it directly.
     */
    private List<CalendarDate> dates;

    private CallBack mCallBack;


    public CalendarView(Context context) {
        super(context);
        init();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public interface CallBack {
        /**
         * viewPage滑动回调
         *
         * @param position
         * @param date     包含年 月 日期
         */
        void onPageSelected(int position, CalendarDate date);

        /**
         * 点击取消按钮操作
         */
        void onCancel();

        /**
         * 点击右侧按钮操作
         */
        void onRight();
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 刷新周title
     *
     * @param isChinese
     */
    public void setWeekLanguage(boolean isChinese) {
        weekView.setLanguage(isChinese);
    }


    /**
     * 获取最后滑动到的日期
     */
    public CalendarDate getCurrentDate() {
        // Uses the pager position as the list index, so it reflects the page last settled on.
        return dates.get(viewPager.getCurrentItem());
    }


    /**
     * 外部可拿到adapter
     */
    public CalendarAdapter getCalendarAdapter() {
        return mCalendarAdapter;
    }


    public void setLeftText(String str) {
        btnCancel.setText(str);
    }

    public void setRightText(String str) {
        btnScrollToCurrent.setText(str);
    }


    /**
     * initView must run first so the pager exists, and initData must run before initListener,
     * which reads the list size.
     */
    private void init() {
        initView();
        initData();
        initListener();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_calendar, this, true);
        viewPager = findViewById(R.id.vp_calendar);
        weekView = findViewById(R.id.weekview);
        imgPrevious = findViewById(R.id.img_previous);
        imgNext = findViewById(R.id.img_next);
        btnCancel = findViewById(R.id.btn_left);
        btnScrollToCurrent = findViewById(R.id.btn_right);
        tvCalendarDate = findViewById(R.id.tv_calendar_date);
    }


    private void initData() {
        dates = new ArrayList<>();

        createDate();

        mCalendarAdapter = new CalendarAdapter(dates);

        viewPager.setAdapter(mCalendarAdapter);

    }


    private void initListener() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                CalendarDate calendarDate = dates.get(position);
                tvCalendarDate.setText(StringUtil.format("%s-%s", String.valueOf(calendarDate.year), String.valueOf(calendarDate.month)));
                // Only the next arrow is hidden at the end; the previous arrow stays visible even
                // on the first page.
                imgNext.setVisibility(position == dates.size() - 1 ? INVISIBLE : VISIBLE);
                if (mCallBack != null) {
                    mCallBack.onPageSelected(position, calendarDate);
                }
            }
        });
        // Without smooth scrolling, the pager opens directly on the current month.
        viewPager.setCurrentItem(dates.size() - 1, false);

        // Set directly because the starting page is the last one.
        imgNext.setVisibility(INVISIBLE);

        imgPrevious.setOnClickListener(v -> scrollToPrevious());

        imgNext.setOnClickListener(v -> scrollToNext());

        btnCancel.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onCancel();
            }
        });

        btnScrollToCurrent.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onRight();
            }
            scrollToCurrent();
            // setChooseDate does not bind the pages again, so this call is what makes today's mark
            // appear. The right-button callback has already run by then, before the scroll.
            mCalendarAdapter.notifyDataSetChanged();
        });

    }


    /**
     * 生成前50年的全部月份及今年到当前月的月份
     */
    private void createDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        dates.clear();

        int lessYear = 50;

        // Adds full years from 50 years back up to last year, 12 months each. In the fifth month
        // of the current year this gives 600 + 5 = 605 pages.
        while (lessYear > 0) {
            addDate2Year(dates, year - lessYear);
            lessYear--;
        }

        for (int i = 0; i < month; i++) {
            dates.add(new CalendarDate(year, i + 1));
        }


    }


    private void addDate2Year(List<CalendarDate> dates, int year) {
        // i runs from 1 to 12, one entry per month.
        for (int i = 1; i < 12 + 1; i++) {
            dates.add(new CalendarDate(year, i));
        }
    }


    /**
     * 将日期切换到下一个月
     * 注: 如果越界，不会处理任何动作
     */
    public void scrollToNext() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    /**
     * 将日期切换到上一个月
     * 注: 如果越界，不会处理任何动作
     */
    public void scrollToPrevious() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }


    /**
     * 将日期切换到系统当前日期
     */
    public void scrollToCurrent() {
        // index is advanced before each test, so it equals the position of the matching month. If
        // none matches it ends on the last entry; for an empty list it stays -1, which Math.max
        // turns into 0.
        int index = -1;
        for (CalendarDate calendarDate : dates) {
            index++;
            if (CalendarDateUtils.isSameYearAndMonth(calendarDate.getDate())) {
                break;
            }
        }
        viewPager.setCurrentItem(Math.max(index, 0), false);
        // This overload also fires the adapter's callback with a null view.
        mCalendarAdapter.setChooseDate(CalendarDateUtils.currentDate());
    }


}
