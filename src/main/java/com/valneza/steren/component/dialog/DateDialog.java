/*
 * Date picker dialog that, once init is called, limits choices to the span from three years ago up
 * to now. The constructors only pass their arguments through to DatePickerDialog, so without init
 * the picker has no range.
 */
package com.valneza.steren.component.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

public class DateDialog extends DatePickerDialog {

    public DateDialog(Context context, OnDateSetListener listener, int year,
                      int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);

    }

    public DateDialog(Context context, int theme, OnDateSetListener listener, int year,
                      int monthOfYear, int dayOfMonth) {
        super(context, theme, listener, year, monthOfYear, dayOfMonth);
    }

    public void init() {

        Calendar cal = Calendar.getInstance();
        // The max is read before the calendar is shifted, so both bounds come from a single clock
        // read.
        getDatePicker().setMaxDate(cal.getTimeInMillis());
        cal.add(Calendar.YEAR, -3);
        getDatePicker().setMinDate(cal.getTimeInMillis());
    }
}
