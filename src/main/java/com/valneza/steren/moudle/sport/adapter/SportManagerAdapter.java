/*
 * Shows sport types grouped into sections. Each outer row gets the section title and a nested grid
 * RecyclerView, and every bind gives that grid a new SportManagerChildAdapter. The click listener
 * passed in here goes to every child adapter, so add and delete clicks from all sections reach one
 * callback.
 */
package com.valneza.steren.moudle.sport.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.bean.sport.BaseSport;
import com.valneza.steren.bean.sport.SportTypeItem;
import com.valneza.steren.component.RecycleViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

public class SportManagerAdapter extends BaseQuickAdapter<BaseSport<SportTypeItem>, BaseViewHolder> {

    private final int spanCount = 4;

    private SportManagerChildAdapter.OnItemClickListener mListener;

    public SportManagerAdapter(@Nullable List<BaseSport<SportTypeItem>> data, SportManagerChildAdapter.OnItemClickListener listener) {
        super(R.layout.item_sport_manager, data);
        mListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BaseSport<SportTypeItem> item) {
        helper.setText(R.id.tv_sport_manager_title, item.getTitle());
        final RecyclerView childView = helper.getView(R.id.rcy_sport_child);
        // Dividers and the layout manager are set up only on the first bind of a view holder;
        // without this check every rebind of a recycled holder would stack another pair of
        // dividers.
        if (childView.getItemDecorationCount() == 0) {
            SportManagerAdapter sportAdapter = this;
            childView.addItemDecoration(new RecycleViewDivider(sportAdapter.getContext(), 1, SmartUtil.dp2px(30.0F), 0));
            childView.addItemDecoration(new RecycleViewDivider(sportAdapter.getContext(), 0, SmartUtil.dp2px(17.0F), 0));
            // Scrolling is turned off in both directions so the nested grid lays out all its items
            // inside the outer list instead of scrolling on its own.
            childView.setLayoutManager(new GridLayoutManager(sportAdapter
                    .getContext(), spanCount) {
                public boolean canScrollVertically() {
                    return false;
                }

                public boolean canScrollHorizontally() {
                    return false;
                }
            });
        }
        // The first item decides the column count, so a section's data must hold at least one item
        // or get(0) throws; a resource id of 0 marks the placeholder, which gets a single column.
        SportTypeItem defaultItem = item.getData().get(0);
        GridLayoutManager glm = (GridLayoutManager) childView.getLayoutManager();
        if (defaultItem.getLocalTypeResourceId() == 0) {
            glm.setSpanCount(1);
        } else {
            glm.setSpanCount(spanCount);
        }
        SportManagerChildAdapter childAdapter = new SportManagerChildAdapter(item.getData(), item.isMySport(), mListener);
        childView.setAdapter(childAdapter);
    }
}
