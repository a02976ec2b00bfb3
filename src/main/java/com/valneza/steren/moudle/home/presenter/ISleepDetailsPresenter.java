/*
 * Sleep details contract: page data is loaded from explicit day, week, month and year indexes
 * instead of resources.
 */
package com.valneza.steren.moudle.home.presenter;

public interface ISleepDetailsPresenter {
    void setPageData(int dayIndex, int weekIndex, int monthIndex, int yearIndex);
}
