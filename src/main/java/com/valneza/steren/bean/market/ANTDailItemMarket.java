/*
 * Names a BaseMarket of ANTDailMarket.ANTDailItem elements and passes the key and list straight to
 * the parent constructor.
 */
package com.valneza.steren.bean.market;

import com.valneza.steren.bean.ANTDailMarket;

import java.util.List;

public class ANTDailItemMarket extends BaseMarket<ANTDailMarket.ANTDailItem> {

    public ANTDailItemMarket(String key, List<ANTDailMarket.ANTDailItem> arrayList) {
        super(key, arrayList);
    }
}
