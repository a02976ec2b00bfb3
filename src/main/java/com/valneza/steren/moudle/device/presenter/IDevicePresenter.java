/*
 * Device screen actions: lazy loading, cancelling it, and a firmware update.
 */
package com.valneza.steren.moudle.device.presenter;

public interface IDevicePresenter {
    void lazyLoadData();

    void cancelLoadData();

    void firmwareUpdate(boolean isAlertTips);
}
