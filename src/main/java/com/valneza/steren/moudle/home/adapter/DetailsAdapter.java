/*
 * Shows each DetailsItemEntity as a title and value pair in the item_details layout, copying the
 * two strings straight into tv_title and tv_value with no formatting or per-row state.
 */
package com.valneza.steren.moudle.home.adapter;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.DetailsItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DetailsAdapter extends BaseQuickAdapter<DetailsItemEntity, BaseViewHolder> {

    public DetailsAdapter(List<DetailsItemEntity> listBeans) {
        super(R.layout.item_details, listBeans);
    }


    @Override
    protected void convert(BaseViewHolder holder, DetailsItemEntity itemEntity) {
        holder.setText(R.id.tv_title, itemEntity.getTitle());
        holder.setText(R.id.tv_value, itemEntity.getValue());
    }
}
