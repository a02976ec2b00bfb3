/*
 * Names a BaseMarket of CustomDail elements; the key and list go unchanged to the parent
 * constructor.
 */
package com.valneza.steren.bean.market;

import com.valneza.steren.bean.CustomDail;

import java.util.List;

/**
 * 表盘数据源
 */
public class CustomDailMarket extends BaseMarket<CustomDail> {

    public CustomDailMarket(String key, List<CustomDail> arrayList) {
        super(key, arrayList);
    }

}
