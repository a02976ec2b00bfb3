/*
 * Renders the dial market as a vertical list of titled sections, each holding a three-column grid
 * backed by its own MarketChildAdapter. The section's runtime type picks the grid's element type:
 * custom dials, covers, or ANTDailMarket items. Taps inside any grid go to the single registered
 * listener together with the section title. A payload bind refreshes only ANTDailItemMarket
 * sections in place, reusing the child adapter attached by the last full bind.
 */
package com.valneza.steren.moudle.device.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.bean.ANTDailMarket;
import com.valneza.steren.bean.Cover;
import com.valneza.steren.bean.CustomDail;
import com.valneza.steren.bean.market.ANTDailItemMarket;
import com.valneza.steren.bean.market.BaseMarket;
import com.valneza.steren.bean.market.CoverMarket;
import com.valneza.steren.bean.market.CustomDailMarket;
import com.valneza.steren.component.RecycleViewDivider;
import com.valneza.steren.util.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

public class NewDailMarketAdapter extends BaseQuickAdapter<BaseMarket, BaseViewHolder> {

    /**
     * Payload key offered to callers. The payload overload below reacts to any non-empty payload
     * and never compares against this value.
     */
    public static final String PAYLOAD_CUSTOM = "PAYLOAD_CUSTOM";

    /**
     * Column count of every section grid. Seven children therefore take three grid rows.
     */
    private final int spanCount = 3;

    /**
     * Receives the forwarded child taps. It may stay null, in which case taps are dropped.
     */
    private OnItemClickListener mMyOnItemClickListener;

    public NewDailMarketAdapter(List<BaseMarket> data) {
        super(R.layout.item_market_list, data);
    }

    public void setMyOnItemClickListener(OnItemClickListener Listener) {
        this.mMyOnItemClickListener = Listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BaseMarket item) {
        LogUtil.d("表盘市场： convert"+item.toString());
        helper.setText(R.id.tv_market_title, item.getTitle());
        RecyclerView childRcy = helper.getView(R.id.rcy_market_child);
        // Both scroll directions are switched off so that gestures scroll the outer market list
        // instead of the inner grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        childRcy.setLayoutManager(gridLayoutManager);
        // Nested scrolling and the enabled state are also turned off. Fixed size tells
        // RecyclerView that changes to the grid's contents do not alter the grid's own size.
        childRcy.setNestedScrollingEnabled(false);
        childRcy.setEnabled(false);
        childRcy.setHasFixedSize(true);

        // A fresh child adapter and click lambda are created on every full bind. This way a
        // recycled row always refers to the current section's data and title.
        if(item instanceof CustomDailMarket){
            List<CustomDail> data = item.getData();
            MarketChildAdapter<CustomDail> customDailListAdapter = new MarketChildAdapter<>(data);
            customDailListAdapter.setOnItemClickListener((adapter, view, position) -> {
                        if(mMyOnItemClickListener!=null){
                            mMyOnItemClickListener.onItemClick(customDailListAdapter.getItem(position),view,position,item.getTitle());
                        }
                    }
            );
            childRcy.setAdapter(customDailListAdapter);
        }else if(item instanceof CoverMarket){
            List<Cover> data = item.getData();
            MarketChildAdapter<Cover> coverListAdapter = new MarketChildAdapter<>(data);
            coverListAdapter.setOnItemClickListener((adapter, view, position) -> {
                        if(mMyOnItemClickListener!=null){
                            mMyOnItemClickListener.onItemClick(coverListAdapter.getItem(position),view,position,item.getTitle());
                        }
                    }
            );
            // Holders are recycled, so the 10dp divider is added only when none exists yet.
            // Without this check, every rebind would stack one more divider.
            if (childRcy.getItemDecorationCount() == 0) {
                childRcy.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, SmartUtil.dp2px(10), 0));
            }
            childRcy.setAdapter(coverListAdapter);
        }else if(item instanceof ANTDailItemMarket){
            List<ANTDailMarket.ANTDailItem> data = item.getData();
            MarketChildAdapter<ANTDailMarket.ANTDailItem> antDailItemMarketChildAdapter = new MarketChildAdapter<>(data);
            antDailItemMarketChildAdapter.setOnItemClickListener((adapter, view, position) -> {
                        if(mMyOnItemClickListener!=null){
                            mMyOnItemClickListener.onItemClick(antDailItemMarketChildAdapter.getItem(position),view,position,item.getTitle());
                        }
                    }
            );

            if (childRcy.getItemDecorationCount() == 0) {
                //避免重复添加item装饰
                childRcy.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, SmartUtil.dp2px(10), 0));
            }
            childRcy.setAdapter(antDailItemMarketChildAdapter);
        }
    }

    /**
     * Only ANTDailItemMarket rows react to a payload. They push fresh data into the child adapter
     * already on the row, and the cast relies on a full bind having set that adapter first.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, BaseMarket item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        LogUtil.d("表盘市场： convert"+item.toString()+"  payloads:"+payloads);
        if (!payloads.isEmpty()) {
            RecyclerView childRcy = holder.getView(R.id.rcy_market_child);
            if(item instanceof ANTDailItemMarket){
                MarketChildAdapter adapter = (MarketChildAdapter)childRcy.getAdapter();
                adapter.setNewInstance(item.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The compiler chooses the overload from the static type of getItem, so the typed child
     * adapters above call the CustomDail, Cover and ANTDailItem versions respectively.
     */
    public interface OnItemClickListener{
        void onItemClick(CustomDail customDailItem, View view, int position,String title);
        void onItemClick(Cover cover , View view, int position,String title);
        void onItemClick(ANTDailMarket.ANTDailItem item , View view, int position,String title);
    }


}
