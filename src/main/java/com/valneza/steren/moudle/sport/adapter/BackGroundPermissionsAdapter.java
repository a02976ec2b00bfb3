/*
 * Binds each background-permission entry to a list row, filling its title and description and
 * showing exactly one of two action labels depending on the entry's flag.
 */
package com.valneza.steren.moudle.sport.adapter;

import androidx.annotation.NonNull;

import com.valneza.steren.R;
import com.valneza.steren.bean.BackGroundPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BackGroundPermissionsAdapter extends BaseQuickAdapter<BackGroundPermissions, BaseViewHolder> {
    public BackGroundPermissionsAdapter(List<BackGroundPermissions> data) {
        super(R.layout.list_item_back_ground_permissions, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BackGroundPermissions item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getDesc());
        // The two labels use the same flag in opposite ways: when isGone() is true the open label
        // shows and the quick-setting label hides, and when it is false the reverse happens.
        helper.setVisible(R.id.tv_quick_setting, !item.isGone());
        helper.setVisible(R.id.tv_open, item.isGone());
    }
}
