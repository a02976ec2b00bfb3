/*
 * Contract for starting a firmware upgrade, with results sent to a listener.
 */
package com.valneza.steren.moudle.device.model;

public interface FirmwareUpdateModel {
    void startUpgrade(FirmwareUpdateModelImpl.OnStartUpgradeListener listener);
}
