/*
 * Binds DeviceInfoActivity's four ItemLayout rows by id after the parent binding has bound its own
 * views, with no click handling; unbind clears the four fields and then the parent's.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ItemLayout;

public class DeviceInfoActivity_ViewBinding extends TitleActivity_ViewBinding {
  private DeviceInfoActivity target;

  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing row, or a view of another type, makes the lookup throw IllegalStateException naming
   * the field.
   */
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.itemDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_name, "field 'itemDeviceName'", ItemLayout.class);
    target.itemMacAddress = Utils.findRequiredViewAsType(source, R.id.item_mac_address, "field 'itemMacAddress'", ItemLayout.class);
    target.itemFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.item_firmware_version, "field 'itemFirmwareVersion'", ItemLayout.class);
    target.itemSyncTime = Utils.findRequiredViewAsType(source, R.id.item_sync_time, "field 'itemSyncTime'", ItemLayout.class);
  }

  @Override
  public void unbind() {
    // Capturing and then nulling target makes a repeated unbind throw instead of running twice.
    DeviceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDeviceName = null;
    target.itemMacAddress = null;
    target.itemFirmwareVersion = null;
    target.itemSyncTime = null;

    super.unbind();
  }
}
