/*
 * Shows wear styles as image-and-text rows and marks the selected position with a check view. The
 * selection lives only in this adapter and is read back through getSelected.
 */
package com.valneza.steren.moudle.device.adapter;

import android.content.Context;
import android.view.View;

import com.valneza.steren.R;
import com.valneza.steren.bean.WearStyle;
import com.valneza.steren.util.ViewAdapter;
import com.valneza.steren.util.ViewHolder;

import java.util.List;

public class WearStyleAdapter extends ViewAdapter<WearStyle> {

    /**
     * -1 means no row is selected, because no position ever equals it.
     */
    private int selected = -1;

    public WearStyleAdapter(Context context, List<WearStyle> data) {
        super(context, data, R.layout.list_item_wear_style);
    }

    @Override
    public void convert(ViewHolder holder, WearStyle item, int position) {
        holder.setBackgroundResource(R.id.iv_image, item.getImageId());
        holder.setString(R.id.tv_text, item.getText());
        // INVISIBLE rather than GONE keeps the check's space, so rows do not shift when the
        // selection moves.
        holder.setVisibility(R.id.view_checked, position == selected ?
                View.VISIBLE : View.INVISIBLE);
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

}
