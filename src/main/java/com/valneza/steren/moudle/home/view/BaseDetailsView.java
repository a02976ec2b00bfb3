/*
 * Screen contract shared by detail pages: navigation arrows, date, selected value, chart bars and
 * default selection.
 */
package com.valneza.steren.moudle.home.view;

import java.util.List;

public interface BaseDetailsView<T> {

    void setVisibleOrGonePrevAndNext(boolean prevVisible, boolean nextVisible);

    void setDate(String date);

    void setValue(CharSequence value, CharSequence unit);


    void setBarData(T barData, List<String> labels);

    /**
     * Resets the chart to its default selected bar.
     */
    void setDefSelect();
}
