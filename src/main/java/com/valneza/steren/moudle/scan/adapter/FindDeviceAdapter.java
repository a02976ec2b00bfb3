/*
 * Shows scanned BLE devices as rows with name and address, plus an indicator image. The indicator
 * is a checked icon for the one selected position, or else a signal-strength icon picked from the
 * RSSI. Selection is only an int position held by the adapter. setSelectPosition and
 * resetSelectPosition do not refresh rows, so callers must notify the adapter themselves.
 */
package com.valneza.steren.moudle.scan.adapter;

import android.text.TextUtils;

import com.valneza.steren.R;
import com.valneza.steren.sdk.bean.base.BLEDevice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @Description: 蓝牙扫描设备列表
 */

public class FindDeviceAdapter extends BaseQuickAdapter<BLEDevice, BaseViewHolder> {

    /**
     * -1 means no selection; the value is a row position, so it stays on that row, not that
     * device, if the list is re-sorted.
     */
    private int mPosition = -1;
    @Override
    protected void convert(BaseViewHolder helper, BLEDevice item) {
        // Rows missing a device, address or name are shown blank.
        if (item == null || TextUtils.isEmpty(item.getAddress()) || TextUtils.isEmpty(item.getDeviceName())) {
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.tv_mac, "");
            // Resource 0 clears the indicator so a recycled row does not keep an earlier icon.
            helper.setBackgroundResource(R.id.iv_checked, 0);
            return;
        }
        helper.setText(R.id.tv_name, item.getDeviceName());
        helper.setText(R.id.tv_mac,item.getDevice().getAddress());

        // Selection wins over signal strength: a selected row shows the checked icon whatever its
        // RSSI.
        if (helper.getAdapterPosition() == mPosition) {
            helper.setBackgroundResource(R.id.iv_checked, R.mipmap.icon_find_device_list_checked);
        } else {
            helper.setBackgroundResource(R.id.iv_checked, getResId(item.getRssi()));
        }
    }




    public FindDeviceAdapter(List<BLEDevice> data) {
        super(R.layout.list_item_find_device, data);
    }

    public void setSelectPosition(int position){
        this.mPosition = position;
    }

    public int getSelectPosition(){
        return mPosition;
    }

    public void resetSelectPosition(){
        setSelectPosition(-1);
    }

    public boolean isSelected(int position){
        // With no selection, position -1 still returns false because of the first check.
        return mPosition != -1 && position == mPosition;
    }

    public void clearData(){
        getData().clear();
        notifyDataSetChanged();
    }

    /**
     * Cut-offs are inclusive: -65 gives icon_rssi_3, -70 and -75 give icon_rssi_2, -76 gives
     * icon_rssi_1.
     */
    private int getResId(int rssi){
        if(rssi >= -65){
            return R.mipmap.icon_rssi_3;
        }else if(rssi >= -75){
            return R.mipmap.icon_rssi_2;
        }else {
            return R.mipmap.icon_rssi_1;
        }
    }
}
