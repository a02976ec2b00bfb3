package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the JieLi OTA SDK's manager (the SDK is not served). It speaks no JieLi command
 * set: startOTA writes the firmware file to the device through sendDataToDevice in pieces of the
 * current MTU on a worker thread, reporting start, progress (type 0, percent) and stop, or an
 * error. The device never asks for a mandatory update.
 */
public abstract class BluetoothOTAManager {
    public static final int ERROR_NOT_CONNECTED = 1;
    public static final int ERROR_OTA_RUNNING = 2;
    public static final int ERROR_FILE = 3;
    public static final int ERROR_SEND = 4;

    private final List<BtEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private BluetoothOTAConfigure option = BluetoothOTAConfigure.createDefault();
    private BluetoothDevice device;
    private int payloadSize = 20;
    private volatile boolean ota = false;
    private volatile boolean cancelled = false;

    public BluetoothOTAManager(Context context) {
    }

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract BluetoothDevice getConnectedDevice();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public abstract void errorEventCallback(BaseError error);

    public void configure(BluetoothOTAConfigure configure) {
        this.option = configure;
        this.payloadSize = configure.getMtu();
    }

    public BluetoothOTAConfigure getBluetoothOption() {
        return option;
    }

    public void registerBluetoothCallback(BtEventCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterBluetoothCallback(BtEventCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * status 1 is connected, anything else disconnected; registered callbacks are told.
     */
    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        this.device = status == 1 ? device : null;
        for (BtEventCallback callback : callbacks) {
            callback.onConnection(device, status);
        }
    }

    /**
     * Takes the MTU for the next writes (3 bytes less, the ATT header) when status is 0.
     */
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == 0 && mtu > 3) {
            payloadSize = mtu - 3;
        }
    }

    /**
     * The stand-in interprets no device data.
     */
    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
    }

    /**
     * Without a connection the error is ERROR_NOT_CONNECTED; a connected device needs no
     * mandatory update, which is reported as error 0/0 with getDeviceInfo ready.
     */
    public void queryMandatoryUpdate(IActionCallback<TargetInfoResponse> callback) {
        if (device == null) {
            callback.onError(new BaseError(ERROR_NOT_CONNECTED, 0, "device not connected"));
        } else {
            callback.onError(new BaseError(0, 0, "no mandatory update"));
        }
    }

    /**
     * Null while no device is connected.
     */
    public TargetInfoResponse getDeviceInfo() {
        return device == null ? null : new TargetInfoResponse(0, "", 0, 0, 0);
    }

    public boolean isOTA() {
        return ota;
    }

    public void startOTA(IUpgradeCallback callback) {
        if (ota) {
            callback.onError(new BaseError(ERROR_OTA_RUNNING, 0, "OTA running"));
            return;
        }
        BluetoothDevice target = device;
        if (target == null) {
            callback.onError(new BaseError(ERROR_NOT_CONNECTED, 0, "device not connected"));
            return;
        }
        byte[] firmware;
        try {
            firmware = Files.readAllBytes(new File(option.getFirmwareFilePath()).toPath());
        } catch (IOException | RuntimeException e) {
            callback.onError(new BaseError(ERROR_FILE, 0, "firmware file unreadable"));
            return;
        }
        ota = true;
        cancelled = false;
        callback.onStartOTA();
        new Thread(() -> {
            for (int sent = 0; sent < firmware.length; ) {
                if (cancelled) {
                    ota = false;
                    callback.onCancelOTA();
                    return;
                }
                int length = Math.min(payloadSize, firmware.length - sent);
                byte[] piece = new byte[length];
                System.arraycopy(firmware, sent, piece, 0, length);
                if (!sendDataToDevice(target, piece)) {
                    ota = false;
                    callback.onError(new BaseError(ERROR_SEND, 0, "write failed"));
                    return;
                }
                sent += length;
                callback.onProgress(0, sent * 100f / firmware.length);
            }
            ota = false;
            callback.onStopOTA();
        }).start();
    }

    /**
     * A running OTA stops before its next write and reports onCancelOTA.
     */
    public void cancelOTA() {
        cancelled = true;
    }

    public void release() {
        cancelled = true;
        callbacks.clear();
    }
}
