/*
 * Opens the pickers for period settings: a year, month and day picker, a date picker, and pickers
 * for period length, cycle length, reminder lead days and reminder time. Each picker is built on
 * first use with its range and preselection, and the choice goes back through one of the callback
 * interfaces declared here. Number pickers take their preselection from the currentPosition field
 * set before each show, and the date picker takes it through updateDate. The year and time pickers
 * use only the arguments of the call that builds them.
 */
package com.valneza.steren.moudle.device.delegeta;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;

import com.valneza.steren.R;
import com.valneza.steren.component.dialog.DateDialog;
import com.valneza.steren.component.dialog.NumberDialog;
import com.valneza.steren.component.dialog.TimeDialog;
import com.valneza.steren.component.dialog.YearDialog;
import com.valneza.steren.util.LogUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 生理期相关dialog
 */

public class PhysiologicalSettingDialogDelegate {
    /**
     * Dialogs are built on first use and reused. release dismisses and drops each of them.
     */
    private Activity activity;
    private DateDialog dateDialog;
    private YearDialog yearDialog;
    private NumberDialog periodDaysDialog;
    private NumberDialog cycleDaysDialog;
    private NumberDialog menstruationStartReminderDialog;
    private TimeDialog remindTimeDialog;


    public PhysiologicalSettingDialogDelegate(Activity activity) {
        this.activity = activity;
    }

    public void showYearDialog(int year, int month, int day, YearDialogCallBack callBack) {
        if(yearDialog == null){
            yearDialog = new YearDialog(activity) {
                @Override
                protected List<Integer> getCurrentPositions() {
                    Calendar calendar = Calendar.getInstance();
                    int mYear  = calendar.get(Calendar.YEAR);
                    // Month and day become zero-based indexes, and the year index is the
                    // calendar's current year minus year plus one. Month 3 and day 15 give indexes
                    // 2 and 14, and a year five before the current one gives index 6.
                    return Arrays.asList(mYear-year+1, month - 1, day - 1);
                }

                @Override
                protected void selectItem(int year, int yearIndex, int month, int monthIndex, int day, int dayIndex) {
                    callBack.onSelect(year, yearIndex, month, monthIndex, day, dayIndex);
                }
            };
        }
        yearDialog.show();
    }





    /**
     * The listener is fixed when the dialog is built; later calls only move the dialog to the new
     * date with updateDate.
     */
    public void showDateDialog(int year, int month, int day, DatePickerDialog.OnDateSetListener dateSetListener) {
        if(dateDialog == null){
            dateDialog = new DateDialog(activity,R.style.dialog_date,dateSetListener,year,month,day);
            dateDialog.init();
        }else {
            dateDialog.updateDate(year,month,day);
        }
        dateDialog.show();
    }


    public void showPeriodDaysDialog(int currentPosition,SingleDialogSelectPicker<Integer> callback){
        if(periodDaysDialog == null){
            // Built with bounds 3 and 14. getCurrentPosition subtracts 3 from the value, so 5 days
            // opens at position 2.
            periodDaysDialog = new NumberDialog(activity,3,14) {
                @Override
                protected int getCurrentPosition() {
                    return currentPosition -3;
                }
                @Override
                protected void selectItem(Integer value, int selectIndex) {
                    callback.onSelect(value, selectIndex);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.public_settings;
                }

                @Override
                protected int getIndicatorText() {
                    return R.string.public_unit_day;
                }
            };

        }
        // The overrides read NumberDialog's inherited currentPosition field, which shadows this
        // method's parameter, so setting it here before show lets a reused dialog open at the new
        // value.
        periodDaysDialog.currentPosition = currentPosition;
        periodDaysDialog.show();
    }

    public void showCycleDaysDialog(int currentPosition,SingleDialogSelectPicker<Integer> callback){
        if(cycleDaysDialog == null){
            cycleDaysDialog = new NumberDialog(activity,21,35) {
                @Override
                protected int getCurrentPosition() {
                    // With the lower bound 21, a cycle length of 28 gives position 7.
                    return currentPosition -21;
                }
                @Override
                protected void selectItem(Integer value, int selectIndex) {
                    callback.onSelect(value, selectIndex);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.public_settings;
                }
                @Override
                protected int getIndicatorText() {
                    return R.string.public_unit_day;
                }
            };
        }
        cycleDaysDialog.currentPosition = currentPosition;
        cycleDaysDialog.show();
    }

    public void showMenstruationStartReminderDialog(int days ,SingleDialogSelectPicker<Integer> callback){
        LogUtil.d("显示提前开始天数:"+days);
        if(menstruationStartReminderDialog == null){
            menstruationStartReminderDialog = new NumberDialog(activity,1,3) {
                @Override
                protected int getCurrentPosition() {
                    LogUtil.d("读取提前开始天数:"+days);
                    return currentPosition -1;
                }
                @Override
                protected void selectItem(Integer value, int selectIndex) {
                    callback.onSelect(value, selectIndex);
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.public_settings;
                }
                @Override
                protected int getIndicatorText() {
                    return R.string.public_unit_day;
                }
            };
        }
        // Lead days go into the field read by getCurrentPosition; with the lower bound 1, a value
        // of 2 opens at position 1.
        menstruationStartReminderDialog.currentPosition = days;
        menstruationStartReminderDialog.show();
    }

    public void showRemindTimeDialog(int startHour, int startMinute, TimeDialogSelectPicker callback){
        if(remindTimeDialog == null){
            // Hour and minute are returned unchanged as positions, so 7 and 30 preselect positions
            // 7 and 30; they come from the building call only.
            remindTimeDialog = new TimeDialog(activity,Arrays.asList(23,59),Arrays.asList(0,0)) {
                @Override
                protected List<Integer> getIndicatorTexts() {
                    return Arrays.asList(R.string.public_unit_hour,R.string.public_unit_minute);
                }
                @Override
                protected List<Integer> getCurrentPositions() {
                    return Arrays.asList(startHour,startMinute);
                }
                @Override
                protected void selectItem(Integer hour, int hourIndex, Integer minute, int minuteIndex) {
                    callback.onSelect(hour,hourIndex,minute,minuteIndex);
                }
                @Override
                protected int getCenterTitle() {
                    return R.string.public_settings;
                }
            };
        }
        remindTimeDialog.show();
    }





    /**
     * Gets each selected value together with its index in its column.
     */
    public interface YearDialogCallBack{
        void onSelect(int year, int yearIndex, int month, int monthIndex, int day, int dayIndex);
    }




    /**
     * Gets the chosen hour and minute with their column indexes.
     */
    public interface TimeDialogSelectPicker{
        void onSelect(Integer hour, int hourIndex, Integer minute, int minuteIndex);
    }

    /**
     * 单数字滚轮选择
     * @param <T>
     */
    public interface SingleDialogSelectPicker<T>{
        void onSelect(T data, int selectedIndex);
    }


    /**
     * After this, the next show call builds each dialog again with that call's arguments and
     * callbacks.
     */
    public void release() {
        dismissDialog(dateDialog);
        dateDialog = null;
        dismissDialog(yearDialog);
        dismissDialog(periodDaysDialog);
        dismissDialog(cycleDaysDialog);
        dismissDialog(remindTimeDialog);
        dismissDialog(menstruationStartReminderDialog);
        yearDialog = null;
        periodDaysDialog = null;
        cycleDaysDialog = null;
        remindTimeDialog = null;
        menstruationStartReminderDialog = null;
    }

    /**
     * Skips dialogs that were never built or are not on screen, so release also works when nothing
     * was opened.
     */
    private void dismissDialog(Dialog dialog) {
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
