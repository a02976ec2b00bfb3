/*
 * Lazily created singleton that encodes a MultiDeviceController through
 * DeviceControllerMultiPackage and wraps the resulting getData bytes in a NewMultiPackCmd under
 * class 0xaa and id 0x87. The nested holder delays creating the instance until getInstance first
 * runs, with the JVM's class initialization making that thread-safe, and the private constructor
 * prevents any other instance.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.bean.MultiDeviceController;
import com.veldetra.sdk.manager.multi.DeviceControllerMultiPackage;
import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.NewMultiPackCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;

/**
 *         Device Controller 多包指令
 */
public class MultiPackageDeviceControllerCmdWrapper extends BaseCmdWrapper {
    /**
     * These are instance fields, not static constants, so they can only be read through an
     * instance such as the singleton.
     */
    protected final byte CMD_ID_DEVICE_CONTROLLER = (byte) 0x87;
    protected final byte CMD_CLASS = (byte) 0xaa;

    private static final class SingletonHolder {
        private static final MultiPackageDeviceControllerCmdWrapper INSTANCE = new MultiPackageDeviceControllerCmdWrapper();
    }

    private MultiPackageDeviceControllerCmdWrapper() {
    }

    public static MultiPackageDeviceControllerCmdWrapper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Device Controller
     */
    public WriteCmd deviceController(MultiDeviceController multiDeviceController) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_DEVICE_CONTROLLER,
                new DeviceControllerMultiPackage(multiDeviceController).getData());
    }
}
