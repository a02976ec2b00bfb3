/*
 * Lists debug device entries, writing each item's name into the single text view of the firmware
 * row layout.
 */
package com.valneza.steren.moudle.mine.adapter;

import com.valneza.steren.R;
import com.valneza.steren.bean.debug.DebugDeviceList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DebugFirmwareAdapter extends BaseQuickAdapter<DebugDeviceList, BaseViewHolder> {


    public DebugFirmwareAdapter( List<DebugDeviceList> data) {
        super(R.layout.list_item_debug_firmware, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DebugDeviceList item) {

        holder.setText(R.id.tv_content, item.getName());
    }


}
