package com.valneza.steren.component.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.valneza.steren.R;
import com.valneza.steren.component.wheel.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Three-wheel date picker (year, month, day). The year wheel runs downwards from next year, so
 * the current year has index 1; months and days are 1-based values at 0-based indexes. The day
 * wheel follows the length of the chosen month.
 */
public abstract class YearDialog extends SuperDialog {

    private static final int YEAR_COUNT = 20;

    private WheelPicker<Integer> yearPicker;
    private WheelPicker<Integer> monthPicker;
    private WheelPicker<Integer> dayPicker;
    private int yearIndex, monthIndex, dayIndex;

    public YearDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getCenterTitle() {
        return R.string.homePage_physiologicalCycle;
    }

    @Override
    protected View getChild() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        yearPicker = new WheelPicker<>(getContext());
        monthPicker = new WheelPicker<>(getContext());
        dayPicker = new WheelPicker<>(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(yearPicker, params);
        layout.addView(monthPicker, new LinearLayout.LayoutParams(params));
        layout.addView(dayPicker, new LinearLayout.LayoutParams(params));

        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        List<Integer> years = new ArrayList<>();
        for (int i = 0; i < YEAR_COUNT; i++) {
            years.add(nextYear - i);
        }
        List<Integer> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(i);
        }
        yearPicker.setDataList(years);
        monthPicker.setDataList(months);
        yearPicker.setOnWheelChangeListener((item, position) -> {
            yearIndex = position;
            updateDays();
        });
        monthPicker.setOnWheelChangeListener((item, position) -> {
            monthIndex = position;
            updateDays();
        });
        dayPicker.setOnWheelChangeListener((item, position) -> dayIndex = position);
        updateDays();
        return layout;
    }

    /** Refills the day wheel with the days of the chosen month, keeping the day where it fits. */
    private void updateDays() {
        if (dayPicker == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getDataList().get(yearIndex), monthIndex, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (dayPicker.getDataList().size() == max) {
            return;
        }
        List<Integer> days = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            days.add(i);
        }
        int keep = Math.min(dayIndex, max - 1);
        dayPicker.setDataList(days);
        dayPicker.setCurrentPosition(keep);
    }

    /**
     * onCreate runs once, so each show moves the wheels to the positions given by the subclass.
     */
    @Override
    public void show() {
        super.show();
        List<Integer> positions = getCurrentPositions();
        yearPicker.setCurrentPosition(positions.get(0));
        monthPicker.setCurrentPosition(positions.get(1));
        updateDays();
        dayPicker.setCurrentPosition(positions.get(2));
    }

    @Override
    protected void selectConfirm() {
        selectItem(yearPicker.getDataList().get(yearIndex), yearIndex,
                monthPicker.getDataList().get(monthIndex), monthIndex,
                dayPicker.getDataList().get(dayIndex), dayIndex);
    }

    /**显示时默认选中项: year, month and day indexes*/
    protected abstract List<Integer> getCurrentPositions();

    /**确定选中项*/
    protected abstract void selectItem(int year, int yearIndex, int month, int monthIndex, int day, int dayIndex);
}
