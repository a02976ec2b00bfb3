/*
 * View contract with a single callback, showDeviceUnconnect, for presenters.
 */
package com.valneza.steren.base;

public interface IBaseView {
    void showDeviceUnconnect();
}
