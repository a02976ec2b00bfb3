/*
 * Common install flow for dial market lists: a row's install button starts an install, the button
 * shows that row's progress, and only one install runs at a time. mPosition holds the installing
 * row, or -1 when idle, and canScrollVertically is false while an install runs. Subclasses supply
 * startInstall and call updateProgress and reset from their install callbacks.
 */
package com.valneza.steren.moudle.device.adapter;

import android.view.View;

import com.valneza.steren.R;
import com.valneza.steren.bean.multi.QuickMultipleEntity;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.NetUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseDailMarketAdapter<T> extends BaseMultiItemQuickAdapter<QuickMultipleEntity<T>, BaseViewHolder> {

    protected static final long DELAY = 500L;
    /**
     * The click handler, updateProgress and reset all treat -1 as idle.
     */
    protected int mPosition = -1;

    protected boolean canScrollVertically = true;
    protected final String PAYLOADS_UPDATE = "update_payloads";

    public BaseDailMarketAdapter() {
        addItemType(QuickMultipleEntity.IMG, R.layout.list_item_ant_dail_market);
        // This subclass hook runs during construction, before any subclass field initializers are
        // applied.
        initItmeType();
    }

    public boolean isCanScrollVertically() {
        return canScrollVertically;
    }

    public int getCurrentPosition() {
        return mPosition;
    }

    public boolean isInstall(){
        return !canScrollVertically;
    }

    protected void onErrorText(int id) {
        CommonUtil.runOnMainThread(() -> ToastUtil.show(getContext(), id));
    }

    protected abstract void initItmeType();
    protected abstract void bindView(BaseViewHolder helper, QuickMultipleEntity<T> item);
    protected abstract void bindProgress(BaseViewHolder helper, QuickMultipleEntity<T> item);

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QuickMultipleEntity<T> tQuickMultipleEntity) {
        bindProgress(baseViewHolder, tQuickMultipleEntity);
        bindView(baseViewHolder, tQuickMultipleEntity);
    }

    /**
     * Payload refreshes such as PAYLOADS_UPDATE rebind only the progress and leave the item view
     * as it is.
     */
    @Override
    protected void convert(BaseViewHolder helper, QuickMultipleEntity<T> item, List<?> payloads) {
        super.convert(helper, item, payloads);
        bindProgress(helper, item);
    }

    public void autoBindProgress(BaseViewHolder helper, QuickMultipleEntity<T> item) {
        // RESET shows the install label; any other value prints as a percentage, so 45 becomes
        // "45%".
        if (item.getProgress() == QuickMultipleEntity.RESET) {
            helper.setText(R.id.btn_install, R.string.public_install);
        } else {
            helper.setText(R.id.btn_install, StringUtil.format("%d%%", item.getProgress()));
        }
        helper.getView(R.id.btn_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while another row is installing.
                if (mPosition != -1) {
                    return;
                }
                if (!NetUtil.isConnected(getContext())) {
                    onErrorText(R.string.login_net_unconnct);
                    return;
                }
                if (!HBManager.getInstance().isConnected()) { // 手环未连接
                    onErrorText(R.string.public_tip_deviceDisconnect);
                    return;
                }
                // Set before install because install and the subclass callbacks update the row at
                // mPosition.
                mPosition = helper.getAdapterPosition();
                install(item);
            }
        });
    }
    
    public void install(QuickMultipleEntity<T> item) {
        canScrollVertically = false;
        // Progress 0 is posted to the main thread so the button shows 0% at once.
        CommonUtil.runOnMainThread(() -> updateProgress(mPosition, 0));
        startInstall(item);
    }

    protected abstract void startInstall(QuickMultipleEntity<T> item);

    /**
     * Restarts the install for the stored row, and only when one was in progress.
     */
    public void resume() {
        if (canScrollVertically) return;
        if (mPosition == -1) return;
        QuickMultipleEntity<T> quickMultipleEntity = getItem(mPosition);
        startInstall(quickMultipleEntity);
    }

    public void stop() {
    }

    protected void updateProgress(int position, int progress) {
        if (position == -1) {
            return;
        }
        QuickMultipleEntity<T> item = getItem(position);
        // The model value changes at once, while the row redraw is posted to the main thread with
        // a payload so only the progress rebinds.
        item.setProgress(progress);
        CommonUtil.runOnMainThread(() -> notifyItemChanged(position, PAYLOADS_UPDATE));
    }

    /**
     * Returns the row to its install label, then clears the position and unlocks scrolling; does
     * nothing when idle.
     */
    public void reset() {
        if (mPosition != -1) {
            updateProgress(mPosition, QuickMultipleEntity.RESET);
            mPosition = -1;
            canScrollVertically = true;
        }
    }

    public abstract void release();
}
