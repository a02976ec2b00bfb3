/*
 * Exposes BleConnector's connection, sending and notification features through one shared
 * instance. Most methods just forward to the superclass. The send and notification helpers fetch
 * the connector's BleSender or BLENotifier and return false, or do nothing, when that object is
 * null. The setters return this so calls can be chained, for example
 * setDefUUID(...).addNotificationUUID(...).
 */
package com.rd.blelibrary.main;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.rd.blelibrary.listener.BLEListener;

import java.util.UUID;

public class BLEManager extends BleConnector {
    // 防止意外重新实例化
    private BLEManager() {
        // init runs exactly once, when the single instance is created.
        super.init();
    }

    /**
     * volatile makes the double-checked locking in getInstance hand a fully built object to other
     * threads.
     */
    private static volatile BLEManager instance;

    public static BLEManager getInstance() {
        if (instance == null) {
            synchronized (BLEManager.class) {
                if (instance == null) {
                    instance = new BLEManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void addBLEListener(BLEListener listener) {
        super.addBLEListener(listener);
    }

    /**
     * 设置 开启通知功能 手动设置通知特征
     */
    public BLEManager addNotificationUUID(UUID serviceUUID, UUID characteristicUUID) {
        // Only queues the pair. BLENotifier enables queued pairs later, in order, when its
        // startNotify runs, and it drops the queue on disconnect.
        BLENotifier notification = super.getBleNotification();
        if (notification != null) {
            notification.addNotification(serviceUUID, characteristicUUID);
        }
        return this;
    }


    /**
     * @param ADDRESS 蓝牙设备通信的MAC地址
     */
    @Override
    public boolean connect(String ADDRESS, String DEVICE_NAME) {
        return super.connect(ADDRESS, DEVICE_NAME);
    }

    @Override
    public void connectBt() {
        super.connectBt();
    }


    public void destroy() {
        super.onDestroy();
    }

    public void disconnect() {
        super.disconnect(0);
    }

    public BLEManager setDefUUID(UUID serviceUUID, UUID characteristicUUID) {
        BleSender bleSend = super.getBLESend();
        if (bleSend != null) {
            bleSend.setDefaultUuids(serviceUUID, characteristicUUID);
        }
        return this;
    }

    /**
     * 说明：使用默认的发送发送
     */
    public boolean sendData(byte[] data) {
        BleSender bleSend = super.getBLESend();
        if (bleSend != null) {
            // Returns the sender's result, or false when the connector has no BleSender.
            return bleSend.send(data);
        }
        return false;
    }

    /**
     * 说明：使用自定义的特征发送
     */
    public boolean sendData(UUID service, UUID charactUUID, byte[] data) {
        BleSender bleSend = super.getBLESend();
        if (bleSend != null) {
            return bleSend.sendWithUuids(service, charactUUID, data);
        }
        return false;
    }

    public Boolean enableNotification(UUID serviceUUID, UUID charactUUID) {
        BLENotifier notification = super.getBleNotification();
        if (notification != null) {
            // Enables one pair at once in a single attempt, outside the queue and its retries.
            // True means the descriptor write was accepted. The call also cancels the notifier's
            // pending overall timeout once the characteristic is found.
            return notification.enableNotification(serviceUUID, charactUUID);
        }
        return false;
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return super.getConnectedBluetoothGatt();
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return super.getConnectedDevice();
    }

    @Override
    public boolean isConnected() {
        return super.isConnected();
    }

    @Override
    public boolean connect(BluetoothDevice bDevice) {
        return super.connect(bDevice);
    }

    @Override
    public String getDevicesAddress() {
        return super.getDevicesAddress();
    }

    @Override
    public String getDeviceName() {
        return super.getDeviceName();
    }

    @Override
    public void removeBLEListener(BLEListener listener) {
        super.removeBLEListener(listener);
    }

    @Override
    public int getConnectState() {
        return super.getConnectState();
    }

    public BLEManager setMtuSize(int size) {
        // Passes the size to setMtuSET and returns this for chaining.
        super.setMtuSET(size);
        return this;
    }

    @Override
    public int getMtuSize() {
        return super.getMtuSize();
    }

    @Override
    public void disconnect(int code) {
        super.disconnect(code);
    }

    @Override
    public boolean isConnectClassicBT(String macAddress) {
        return super.isConnectClassicBT(macAddress);
    }
}
