/*
 * Shows stored device details as the right-hand text of four ItemLayout rows: name, address,
 * firmware version with a "v" prefix, and last sync time. All four values are read once in
 * initDatas, so the screen does not refresh while it is open. After the values are set, each row's
 * right guideline is moved.
 */
package com.valneza.steren.moudle.device.activity;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.sdk.manager.SyncManager;

/**
 * 设备信息
 */
public class DeviceInfoActivity extends LeftTitleActivity {

    @BindView(R.id.item_device_name)
    protected ItemLayout itemDeviceName;
    @BindView(R.id.item_mac_address)
    protected ItemLayout itemMacAddress;
    @BindView(R.id.item_firmware_version)
    protected ItemLayout itemFirmwareVersion;
    @BindView(R.id.item_sync_time)
    protected ItemLayout itemSyncTime;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_device_info;
    }


    @Override
    protected void initDatas() {
        itemDeviceName.setRightText(AppLocalData.getInstance().getDeviceName());
        itemMacAddress.setRightText(AppLocalData.getInstance().getAddress());
        // The version gets a "v" in front, so a stored 1.2 is shown as v1.2.
        itemFirmwareVersion.setRightText("v" + AppLocalData.getInstance().getFirmwareVersion());
        itemSyncTime.setRightText(SyncManager.getInstance().getLastSyncTime());

        reSetGuideLine(itemDeviceName);
        reSetGuideLine(itemMacAddress);
        reSetGuideLine(itemFirmwareVersion);
        reSetGuideLine(itemSyncTime);
    }


    private void reSetGuideLine(ItemLayout layout) {
        Guideline guideline = layout.findViewById(R.id.guide_line_right);
        // Sets the guideline at 98% of the row's width; a row without a guide_line_right child
        // would return null here and throw.
        guideline.setGuidelinePercent(0.98f);
    }
}
