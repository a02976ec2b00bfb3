/*
 * Home grid entry of type TEXT that spans TEXT_SPAN_SIZE_2 (2) columns and holds a HomeCardBase as
 * its data.
 */
package com.valneza.steren.bean.home;

import com.valneza.steren.bean.HomeCardBase;
import com.valneza.steren.bean.multi.QuickMultipleEntity;

public class HomeDataText extends QuickMultipleEntity<HomeCardBase> {
    public HomeDataText(HomeCardBase key) {
        super(TEXT, TEXT_SPAN_SIZE_2, key);
    }
}
