package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.MultiDeviceController;

/**
 * Device controller request (0x87). MultiDeviceController carries no field yet (no caller fills one), so the request holds no parameter: [count=0].
 */
public class DeviceControllerMultiPackage extends BaseMultiPackage {
    private final MultiDeviceController controller;

    public DeviceControllerMultiPackage(MultiDeviceController controller) {
        this.controller = controller;
    }

    @Override
    public byte[] getData() {
        return new byte[]{0};
    }
}
