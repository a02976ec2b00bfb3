/*
 * Binds each DataItemEntity row to an icon, a title and a description, and spaces the list by
 * changing the margins of the description's parent view. The first row ever bound records the
 * layout's top and bottom margins in adapter fields. Every later bind resets the row to those base
 * margins before adding extra space, so recycled views never build up margin from earlier
 * positions.
 */
package com.valneza.steren.moudle.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.valneza.steren.R;
import com.valneza.steren.bean.DataItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

public class DataItemAdapter extends BaseQuickAdapter<DataItemEntity, BaseViewHolder> {

    /**
     * Set once, on the first bind. After that, the two base margins below are shared by every row,
     * whatever view they are applied to.
     */
    private boolean marginsCaptured;
    private int baseTopMargin;
    private int baseBottomMargin;

    public DataItemAdapter(List<DataItemEntity> data) {
        super(R.layout.list_item_data_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataItemEntity item) {

        // getType() is passed straight through as the drawable resource id for the row icon.
        helper.setImageResource(R.id.iv_type, item.getType());
        helper.setText(R.id.tv_text, item.getText());
        helper.setText(R.id.tv_desc, item.getDesc());

        View view = (View) helper.getView(R.id.tv_desc).getParent();
        if (view == null) {
            return;
        }

        // Restore the layout's own margins so a recycled view starts from the same spacing.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (!marginsCaptured) {
            baseTopMargin = params.topMargin;
            baseBottomMargin = params.bottomMargin;
            marginsCaptured = true;
        }
        params.topMargin = baseTopMargin;
        params.bottomMargin = baseBottomMargin;
        view.setLayoutParams(params);

        // The two positions are checked separately. In a list of five rows, row 0 gets base top
        // plus 10dp and row 4 gets base bottom plus 24dp. A single-row list gets both.
        if (helper.getAdapterPosition() == 0) {
            //first item
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.topMargin += SmartUtil.dp2px(10);
            view.setLayoutParams(marginLayoutParams);
        }

        if (helper.getAdapterPosition() == (getItemCount() - 1)) {
            //last item
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.bottomMargin += SmartUtil.dp2px(24);
            view.setLayoutParams(marginLayoutParams);
        }
    }
}
