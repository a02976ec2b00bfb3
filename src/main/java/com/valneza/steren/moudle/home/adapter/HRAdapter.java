/*
 * Maps view type 1 to a text layout and view type 2 to an image layout for QuickMultipleEntity
 * rows. convert only reads the view type and sets no view content, so each row shows its layout as
 * inflated.
 */
package com.valneza.steren.moudle.home.adapter;

import com.valneza.steren.R;
import com.valneza.steren.bean.multi.QuickMultipleEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HRAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> {

    private final String TAG = this.getClass().getSimpleName() + "--->>>";

    public HRAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(1, R.layout.list_item_hr_text);
        addItemType(2, R.layout.list_item_hr_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickMultipleEntity item) {
        helper.getItemViewType();
    }

}
