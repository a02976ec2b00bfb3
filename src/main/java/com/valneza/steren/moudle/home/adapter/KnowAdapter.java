/*
 * Lays out a list of title rows (view type 1) and description rows (view type 2). Each row carries
 * a plain String payload that is copied into tv_title or tv_desc.
 */
package com.valneza.steren.moudle.home.adapter;

import com.valneza.steren.R;
import com.valneza.steren.bean.multi.QuickMultipleEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class KnowAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> {

    public KnowAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(1, R.layout.list_item_know_title);
        addItemType(2, R.layout.list_item_know_desc);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickMultipleEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                // A payload that is not a String is skipped, leaving whatever text the recycled
                // view held.
                if (item.getT() instanceof String) {
                    helper.setText(R.id.tv_title, (String) item.getT());
                }
                break;
            case 2:
                if (item.getT() instanceof String) {
                    helper.setText(R.id.tv_desc, (String) item.getT());
                }
                break;
        }
    }
}
