/*
 * Step details contract: initialise with a page type, load page and date data, move to the
 * previous or next period, switch the period tab, and show or hide the previous and next controls.
 */
package com.valneza.steren.moudle.home.presenter;

import android.content.res.Resources;

import com.valneza.steren.component.DateTabLayout;

public interface IStepDetailsPresenter {
    void init(int pageType, Resources resources);

    void setPageData(Resources resources);

    void setDate(Resources resources);

    void setPrev();

    void setNext();

    void setItemType(DateTabLayout.EventType type);

    void setVisibleOrGonePrevAndNext();
}
