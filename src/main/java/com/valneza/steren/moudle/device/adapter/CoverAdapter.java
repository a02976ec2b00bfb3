/*
 * Shows cover image strings as dial-preview cells in a three-column grid. Each preview is sized to
 * the column width worked out once from the window metrics, and its height keeps the device's
 * custom dial screen aspect ratio read from DataManager on each bind. A null or empty cover shows
 * a placeholder icon on a grey background. Any other cover is loaded through DailUtil at the
 * computed size.
 */
package com.valneza.steren.moudle.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.valneza.steren.R;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.DailUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

public class CoverAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Column width in pixels, computed once in the constructor, so later screen-width changes are
     * not picked up.
     */
    private final float itemWidth;
    private int width;
    private int height;

    public CoverAdapter(List<String> list) {
        super(R.layout.item_device_market_cover, list);
        itemWidth = getImageItemWidth(SmartUtil.dp2px(12), 3);
    }

    @Override
    protected void convert(BaseViewHolder helper, String cover) {
        int[] customSize = getCustomSize();
        // Width becomes itemWidth truncated, and height keeps the dial ratio. For example,
        // itemWidth 300 with a 240x280 dial gives scale 1.25, so the preview is 300x350.
        float scale = itemWidth / customSize[0];
        width = (int) (customSize[0] * scale);
        height = (int) (customSize[1] * scale);
        ImageView ivOnlineWatch = helper.getView(R.id.iv_online_watch);
        ViewGroup.LayoutParams layoutParams = ivOnlineWatch.getLayoutParams();
        // setLayoutParams requests a new layout, so it is only called when the size actually
        // changed.
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width = width;
            layoutParams.height = height;
            ivOnlineWatch.setLayoutParams(layoutParams);
        }
        // The parent background is set on both branches because rows are recycled between empty
        // and real covers.
        if (cover == null || TextUtils.isEmpty(cover)) {
            helper.getView(R.id.lin_online_watch_parent).setBackgroundResource(R.drawable.shape_bg_rect_f2f3f7);
            ivOnlineWatch.setImageResource(R.mipmap.icon_online_watch);
        } else {
            helper.getView(R.id.lin_online_watch_parent).setBackground(null);
            DailUtil.displayImage(ivOnlineWatch.getContext(), cover, ivOnlineWatch, width, height);
        }
    }

    private int[] getCustomSize() {
        CustomDailSizeInfo customDailSizeInfo = DataManager.getCustomDailSizeInfo();
        int width = customDailSizeInfo.getScreenWidth();
        int height = customDailSizeInfo.getScreenHeight();
        return new int[]{width, height};
    }

    private int getImageItemWidth(int horizontalSpacing, int column) {
        WindowManager wm = (WindowManager) HBManager.getInstance().getApplication().
                getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Trace: widthPixels 1080 at 3x density gives dp2px(60) = 180 and spacing dp2px(12) = 36.
        // With 3 columns that is (1080 - 180 - 72) / 3 = 276.
        return (dm.widthPixels - SmartUtil.dp2px(60) - horizontalSpacing * (column - 1)) / column;
    }
}
