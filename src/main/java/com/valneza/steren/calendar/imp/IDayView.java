/*
 * Contract for a calendar day cell: its view, its date, a displayed status and a selection
 * callback.
 */
package com.valneza.steren.calendar.imp;

import android.view.View;

import com.valneza.steren.calendar.Status;

import java.util.Date;

public interface IDayView {
    View getContentView();
    void setStatus(Status status);
    Date getTime();
    void onSelected();
}
