/*
 * Checks the preconditions for a firmware upgrade and reports the result through
 * OnStartUpgradeListener.
 */
package com.valneza.steren.moudle.device.model;

import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.LogUtil;

public class FirmwareUpdateModelImpl implements FirmwareUpdateModel {
    public interface OnStartUpgradeListener{
        void onFail(int code, String failMessage);

        void startUpgrade();
    }
    @Override
    public void startUpgrade(OnStartUpgradeListener listener) {
        // The checks run in order: no connection gives code 1 and low battery gives code 2.
        // startUpgrade fires only when both pass. A null listener is allowed, and each failure is
        // still logged.
        if (!HBManager.getInstance().isConnected()) {
            LogUtil.e("设备未连接");
            if (listener != null)
                listener.onFail(1, "设备未连接");
            return;
        }
        if (HBManager.getInstance().isLowBattery()) {
            LogUtil.e("电量过低，无法升级");
            if (listener != null)
                listener.onFail(2, "电量过低，无法升级");
            return;
        }
        if (listener!=null)
            listener.startUpgrade();
    }
}
