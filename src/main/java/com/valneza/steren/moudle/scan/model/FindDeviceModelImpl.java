/*
 * Implements the scan model by handing scanning to the ScanManager singleton, connections to
 * HBManager, and saved-device data to AppLocalData. The three-argument startScanDevice only checks
 * preconditions and reports through its listener; it never starts a scan. The no-argument overload
 * is what starts ScanManager.
 */
package com.valneza.steren.moudle.scan.model;

import com.veldetra.sdk.bluetooth.DeviceManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.BLEDevice;
import com.valneza.steren.sdk.manager.ScanManager;
import com.valneza.steren.util.BluetoothUtil;

public class FindDeviceModelImpl implements FindDeviceModel {

    /**
     * Checks run in a fixed order and the first failure reports: 1 Bluetooth off, 2 permission
     * denied, 3 location service off, 4 already scanning. If all pass, onSuccess gets an empty
     * string. A null listener makes every path return silently.
     */
    @Override
    public void startScanDevice(boolean isPermissionDenied, boolean isLocationOpen, OnScanListener onScanListener) {

        //蓝牙是否打开
        if (!BluetoothUtil.isOpen()) {
            if (null != onScanListener) {
                onScanListener.onFail(1, "蓝牙未开启");
            }
            return;
        }

        //定位权限是否打开
        if (isPermissionDenied) {
            if (null != onScanListener) {
                onScanListener.onFail(2, "权限未开启");
            }
            return;
        }

        //定位服务是否打开
        if (!isLocationOpen) {
            if (null != onScanListener) {
                onScanListener.onFail(3, "位置服务未开启");
            }
            return;
        }

        if (isScaning()) {
            if (null != onScanListener) {
                onScanListener.onFail(4, "正在扫描中");
            }
            return;
        }
        if (null != onScanListener) {
            onScanListener.onSuccess("");
        }
    }

    @Override
    @Deprecated
    public void scanDevice(String companyFlag, SingleRespCallBack<String> callBack) {

    }

    @Override
    public void startScanDevice() {
        ScanManager.getInstance().startScanDevice();
    }

    @Override
    public void stopScanDevice() {
        ScanManager.getInstance().stopScanDevice();
    }

    @Override
    public boolean isScaning() {
        return ScanManager.getInstance().isScaning();
    }

    @Override
    public void connectDevice(String address, String company) {
        // Only for the vendor string "ANT" is DeviceManager initialised before the shared connect
        // call.
        if("ANT".equals(company)){
            DeviceManager.getInstance().init();
        }
        HBManager.getInstance().connectDevice(address, company);


    }

    @Override
    public void disconnectDevice(String address, String company) {
        HBManager.getInstance().disconnectDevice(address, company);
    }

    @Override
    public void bindDevice(BLEDevice device) {
        // device must not be null; name, address and company are written as separate values.
        AppLocalData.getInstance().setDeviceName(device.getDeviceName());
        AppLocalData.getInstance().setAddress(device.getAddress());
        AppLocalData.getInstance().setCompany(device.getCompany());

        // Each bind also overwrites the stored new-edit-card value with an empty string.
        AppLocalData.getInstance().setNewEditCard("");
    }
}
