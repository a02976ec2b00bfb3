/*
 * Lists watch dial faces as image cells and installs a chosen one over the watch OTA channel,
 * receiving progress through OtaUpdateCallBack. The base class runs the install button and calls
 * startInstall, which registers this adapter as the service callback. onStart, onProgress,
 * onSuccess and onFail then move the row at mPosition through its progress states until reset
 * clears it.
 */
package com.valneza.steren.moudle.device.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.bumptech.glide.Glide;
import com.valneza.steren.R;
import com.valneza.steren.bean.ANTDailMarket;
import com.valneza.steren.bean.multi.QuickMultipleEntity;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.manager.ANTWatchLeakService;
import com.valneza.steren.sdk.HBManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ANTDailMarketAdapter extends BaseDailMarketAdapter<ANTDailMarket.ANTDailItem> implements OtaUpdateCallBack {

    private CustomDailSizeInfo mInfo;

    private int width;
    private int height;

    /**
     * Runs from the base constructor, before this class's own field setup; width and height keep
     * these values only because the fields have no initializers. Cells are 1.2 times the watch
     * screen, so a 240 by 280 screen gives 288 by 336.
     */
    @Override
    protected void initItmeType() {
        addItemType(QuickMultipleEntity.IMG, R.layout.list_item_ant_dail_market);
        mInfo = DataManager.getCustomDailSizeInfo();
        width = (int) (mInfo.getScreenWidth() * 1.2f);
        height = (int) (mInfo.getScreenHeight() * 1.2f);
    }

    @Override
    protected void bindView(BaseViewHolder holder, QuickMultipleEntity<ANTDailMarket.ANTDailItem> quickMultipleEntity) {
        if (holder.getItemViewType() == QuickMultipleEntity.IMG){
            ImageView imageView = holder.getView(R.id.iv_img);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Layout params are only touched when they differ, so a recycled view that already has
            // the size skips a layout pass.
            if (layoutParams.width != width || layoutParams.height != height) {
                layoutParams.width = width;
                layoutParams.height = height;
                imageView.setLayoutParams(layoutParams);
            }
            ANTDailMarket.ANTDailItem data = quickMultipleEntity.getT();
            // Glide decodes the preview at the cell size, and the default market icon covers both
            // loading and load errors.
            Glide.with(imageView.getContext()).load(data.getImageUrl())
                    .placeholder(R.mipmap.icon_market_default)
                    .error(R.mipmap.icon_market_default)
                    .override(width, height)
                    .into(imageView);
        }
    }

    @Override
    protected void bindProgress(BaseViewHolder holder, QuickMultipleEntity<ANTDailMarket.ANTDailItem> quickMultipleEntity) {
        autoBindProgress(holder, quickMultipleEntity);
    }

    @Override
    protected void startInstall(QuickMultipleEntity<ANTDailMarket.ANTDailItem> item) {
        ANTWatchLeakService.getInstance().setCallBack(this);
        ANTWatchLeakService.getInstance().downloadWatchByMOY(getContext(), 4, item.getT().getBinUrl());
    }

    /**
     * Detaches the callback so later OTA events no longer reach this adapter; an upgrade is
     * stopped only while a device is connected.
     */
    @Override
    public void release() {
        ANTWatchLeakService.getInstance().setCallBack(null);
        if (HBManager.getInstance().isConnected()) {
            HBManager.getInstance().stopOtaUpgrade();
        }
    }

    @Override
    public void onStart() {
        updateProgress(mPosition, 0);
    }

    @Override
    public void onSuccess() {
        reset();
    }

    /**
     * Shows the failure toast on the main thread, then clears the progress and unlocks the list
     * for another install.
     */
    @Override
    public void onFail(int errCode) {
        onErrorText(R.string.device_upgrade_upgrade_fail);
        reset();
    }

    @Override
    public void onProgress(int progress) {
        updateProgress(mPosition, progress);
    }
}
