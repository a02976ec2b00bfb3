package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.MultiDeviceController;

/**
 * Device controller request (0x87). MultiDeviceController holds no field yet (nothing in the
 * tree fills one), so the request carries no parameter: [count=0].
 */
public class DeviceControllerMultiPackage extends BaseMultiPackage {

    public DeviceControllerMultiPackage(MultiDeviceController controller) {
    }

    @Override
    public byte[] getData() {
        return new byte[]{0};
    }
}
