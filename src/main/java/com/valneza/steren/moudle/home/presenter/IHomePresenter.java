/*
 * Home screen contract: set up, load data lazily, sync data, provide the card list to display,
 * open the next screen for a card with a page type, and apply notification switches.
 */
package com.valneza.steren.moudle.home.presenter;

import com.valneza.steren.bean.HomeCardBase;
import com.valneza.steren.bean.multi.QuickMultipleEntity;

import java.util.List;

public interface IHomePresenter {
    void init();

    void lazyLoadData();

    void syncData();

    List<QuickMultipleEntity> getMultipleEntities();

    void jumpToNextActivity(HomeCardBase homeCardBase, int pageType);

    /**
     * Takes all six notification switches in one call, one flag per kind named by its parameter.
     */
    void openNotice(boolean isSms,
                           boolean isPhone,
                           boolean isScreen,
                           boolean isHeartRate,
                           boolean isBp,
                           boolean isBo);
}
