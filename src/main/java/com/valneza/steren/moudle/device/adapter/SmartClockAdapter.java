/*
 * Shows each smart alarm as a zero-padded time, a repeat description built by ClockUtil, and an
 * enable switch whose taps flip the item's enabled flag.
 */
package com.valneza.steren.moudle.device.adapter;

import android.view.View;
import android.widget.Switch;

import com.valneza.steren.R;
import com.valneza.steren.sdk.bean.base.SmartClock;
import com.valneza.steren.util.ClockUtil;
import com.valneza.steren.util.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SmartClockAdapter extends BaseQuickAdapter<SmartClock, BaseViewHolder> {

    public SmartClockAdapter(List<SmartClock> data) {
        super(R.layout.list_item_smart_clock, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SmartClock item) {
        // Pads the hour and minute to two digits each; for example, 7 and 5 become 07:05.
        holder.setText(R.id.tv_time, StringUtil.format("%02d:%02d", item.getHour(), item.getMinute()));
        holder.setText(R.id.tv_repeat, ClockUtil.getRepeatMode(item.getRepeatMode(), getContext().getResources()));
        ((Switch) holder.getView(R.id.sw_selector)).setChecked(item.isEnable());
        holder.getView(R.id.sw_selector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the in-memory item changes here. The full redraw then sets the switch from
                // the flipped flag, so the view and the data agree.
                item.setEnable(!item.isEnable());
                notifyDataSetChanged();
            }
        });
    }
}
