/*
 * Names a BaseMarket of Cover elements; the key and list go unchanged to the parent constructor.
 */
package com.valneza.steren.bean.market;

import com.valneza.steren.bean.Cover;

import java.util.List;

public class CoverMarket extends BaseMarket<Cover> {

    public CoverMarket(String key, List<Cover> arrayList) {
        super(key, arrayList);
    }
}
