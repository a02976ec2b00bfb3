/*
 * Heart-rate operations beyond the shared details contract: load 24-hour or single-measurement
 * data together with chart labels, and fill the headline from a selected chart bar in single mode.
 */
package com.valneza.steren.moudle.home.presenter;

import android.content.res.Resources;

import com.valneza.steren.component.CustomBarLayout;

import java.util.List;

public interface IHRDetailsPresenter {
    void set24HourHr(Resources resources, List<String> labels);

    void setSingleHr(Resources resources, List<String> labels);

    void setSingleTitleData(boolean isDate, Resources resources, CustomBarLayout.DataModel model);
}
