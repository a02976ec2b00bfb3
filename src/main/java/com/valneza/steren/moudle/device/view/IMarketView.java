/*
 * Callbacks for the dial market screen: market dials, custom dials and covers arrive separately,
 * and paging is ended or turned off through the load-more methods.
 */
package com.valneza.steren.moudle.device.view;

import com.valneza.steren.bean.ANTDailMarket;
import com.valneza.steren.bean.Cover;
import com.valneza.steren.bean.CustomDail;

import java.util.List;

public interface IMarketView {

    void onMarkDailReady(List<ANTDailMarket.ANTDailItem> result);

    void onCustomerReady(CustomDail customDail);

    void onCoversReady(List<Cover> result);

    void finishLoadMore();

    void disableLoadMore();
}
