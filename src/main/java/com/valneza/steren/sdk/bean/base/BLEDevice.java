package com.valneza.steren.sdk.bean.base;

import android.bluetooth.BluetoothDevice;

/**
 * A scanned watch and the company (vendor) it belongs to.
 */
public class BLEDevice {

    private BluetoothDevice device;
    private String deviceName;
    private String address;
    private int rssi;
    private String company;

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getRssi() {
        return rssi;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
