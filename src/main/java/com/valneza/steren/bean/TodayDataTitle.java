/*
 * Marks a list row whose multi-item adapter view type is 0.
 */
package com.valneza.steren.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TodayDataTitle implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }
}
