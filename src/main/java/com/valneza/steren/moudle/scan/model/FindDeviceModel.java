/*
 * Declares the scan model: precondition checks before a scan, starting and stopping the scan,
 * connecting and disconnecting by address and vendor, and saving the chosen device.
 */
package com.valneza.steren.moudle.scan.model;

import com.valneza.steren.base.BaseOnListener;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.sdk.bean.base.BLEDevice;

public interface FindDeviceModel {

     /**
      * The caller supplies both flags; only the Bluetooth and scanning state are checked by the
      * model.
      */
     void startScanDevice(boolean isPermissionDenied, boolean isLocationOpen, OnScanListener onScanListener);

     void scanDevice(String companyFlag, SingleRespCallBack<String> callBack);

     void startScanDevice();

     void stopScanDevice();

     boolean isScaning();

     void connectDevice(String address, String company);

     void disconnectDevice(String address, String company);

     void bindDevice(BLEDevice device);

    /**
     * Results arrive as String values through BaseOnListener.
     */
    interface OnScanListener extends BaseOnListener<String> {
    }
}
