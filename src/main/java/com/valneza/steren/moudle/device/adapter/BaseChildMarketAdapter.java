/*
 * Base for market grid adapters that share one item layout; subclasses bind the items and can size
 * image cells from the screen width.
 */
package com.valneza.steren.moudle.device.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valneza.steren.R;
import com.valneza.steren.sdk.HBManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

public class BaseChildMarketAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BaseChildMarketAdapter(List<T> data) {
        super(R.layout.item_device_market, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, T item) {

    }

    /**
     * Splits the screen width, minus the horizontal padding converted from dp, evenly across the
     * columns with integer division: a 1080-pixel screen, padding that converts to 90 pixels and 3
     * columns give 330.
     */
    protected int getImageItemWidth(int paddingDp, int spanCount){
        WindowManager windowManager = (WindowManager) HBManager.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return (metrics.widthPixels - SmartUtil.dp2px(paddingDp)) / spanCount;
    }
}
