/*
 * Binds a list of plain strings into ItemLayout rows, setting each row's text and passing false to
 * setVisible only for the last row.
 */
package com.valneza.steren.moudle.mine.adapter;

import com.valneza.steren.R;
import com.valneza.steren.component.ItemLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BackgroundRunAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public BackgroundRunAdapter(List<String> data) {
        super(R.layout.list_item_background_run, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ItemLayout itemLayout = holder.getView(R.id.item_layout);
        itemLayout.setText(item);
        // With three items, positions 0 and 1 pass true, and position 2 equals getItemCount() - 1
        // and passes false.
        itemLayout.setVisible(holder.getAdapterPosition() != getItemCount() - 1);
    }
}
