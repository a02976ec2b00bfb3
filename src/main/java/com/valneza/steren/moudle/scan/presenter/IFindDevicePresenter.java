/*
 * Contract between the find-device screen and its presenter: user actions for scanning,
 * connecting, binding and location permission, then scan and connection events that the presenter
 * turns into view updates.
 */
package com.valneza.steren.moudle.scan.presenter;

import android.app.Activity;

import com.valneza.steren.sdk.bean.base.BLEDevice;

public interface IFindDevicePresenter {

    void startScanDevice(Activity activity, String clientId);
    void stopScanDevice();
    void connectDevice(BLEDevice bleDevice);
    /**
     * The implementation treats the second argument as the device's company, not a client id.
     */
    void connectDevice(String address, String clientId);
    void disconnectDevice();
    void bindDevice();


    void requestLocationCallBack(Activity activity, String packageName);
    void requestLocationPermissions(Activity activity);


    void scanStart();
    void scanDevice(BLEDevice bleDevice);
    void scanStop();
    void connecting();
    void connected();
    void disconnected();
}
