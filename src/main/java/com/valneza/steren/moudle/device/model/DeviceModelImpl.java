/*
 * Device operations that go through the HBManager singleton, each checking the connection first.
 */
package com.valneza.steren.moudle.device.model;

import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.sdk.HBManager;

public class DeviceModelImpl implements DeviceModel {

    @Override
    public void shutdown(SingleRespCallBack<String> back) {
        // With no connection, back gets onFail(0, ...) and no shutdown is sent. A null back is
        // allowed.
        if (!HBManager.getInstance().isConnected()) {
            if (back != null)
                back.onFail(0, "设备未连接");
            return;
        }
        if (back != null) {
            back.onSuccess("");
        }
        HBManager.getInstance().shutDown();
    }

    @Override
    public void removeBind() {
        // When connected it only disconnects; clearData runs only when the device is already
        // disconnected.
        if (HBManager.getInstance().isConnected()) {
            HBManager.getInstance().disconnectDevice();
        } else
            clearData();
    }

    @Override
    public void clearData() {
    }
}
