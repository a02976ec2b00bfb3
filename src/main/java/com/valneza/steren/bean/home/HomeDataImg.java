/*
 * Home grid entry of type IMG that spans IMG_SPAN_SIZE (1) column and holds a HomeCardBase as its
 * data.
 */
package com.valneza.steren.bean.home;

import com.valneza.steren.bean.HomeCardBase;
import com.valneza.steren.bean.multi.QuickMultipleEntity;

public class HomeDataImg extends QuickMultipleEntity<HomeCardBase> {
    public HomeDataImg(HomeCardBase key) {
        super(IMG, IMG_SPAN_SIZE, key);
    }
}
