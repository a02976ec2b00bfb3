package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.watch.OnUpdateResourceCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the JieLi watch SDK's operator (the SDK is not served). It speaks no RCSP: a
 * connected device is reported with a successful watch system init, and updateWatchResource
 * writes each file of the resource zip to the device through sendDataToDevice on a worker
 * thread, reporting start, progress (percent of the zip's bytes) and stop. A firmware file
 * (.ufw) in the zip is not written but unpacked beside the zip and handed to onStop.
 */
public abstract class WatchOpImpl {
    public static final int ERROR_NOT_CONNECTED = 1;
    public static final int ERROR_FILE = 2;
    public static final int ERROR_SEND = 3;
    private static final int PIECE_SIZE = 20;

    private final List<OnWatchCallback> callbacks = new CopyOnWriteArrayList<>();

    public WatchOpImpl(int maxReceivedCapacity) {
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public void registerOnWatchCallback(OnWatchCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterOnWatchCallback(OnWatchCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * status 1 is connected: the callbacks hear the state and, when connected, a successful
     * watch system init.
     */
    public void notifyBtDeviceConnection(BluetoothDevice device, int status) {
        for (OnWatchCallback callback : callbacks) {
            callback.onConnectStateChange(device, status);
            if (status == 1) {
                callback.onWatchSystemInit(0);
            }
        }
    }

    /**
     * The stand-in interprets no device data.
     */
    public void notifyReceiveDeviceData(BluetoothDevice device, byte[] data) {
    }

    public void updateWatchResource(String filePath, OnUpdateResourceCallback callback) {
        BluetoothDevice device = getConnectedDevice();
        if (device == null) {
            callback.onError(ERROR_NOT_CONNECTED, "device not connected");
            return;
        }
        new Thread(() -> {
            String firmwarePath = null;
            try (ZipFile zip = new ZipFile(filePath)) {
                List<? extends ZipEntry> entries = Collections.list(zip.entries());
                long total = 0;
                for (ZipEntry entry : entries) {
                    total += Math.max(entry.getSize(), 0);
                }
                callback.onStart(filePath, 0);
                long sent = 0;
                for (ZipEntry entry : entries) {
                    if (entry.isDirectory()) continue;
                    byte[] data = read(zip, entry);
                    if (entry.getName().endsWith(".ufw")) {
                        File firmware = new File(new File(filePath).getParentFile(), new File(entry.getName()).getName());
                        try (FileOutputStream out = new FileOutputStream(firmware)) {
                            out.write(data);
                        }
                        firmwarePath = firmware.getAbsolutePath();
                    } else {
                        for (int off = 0; off < data.length; off += PIECE_SIZE) {
                            byte[] piece = new byte[Math.min(PIECE_SIZE, data.length - off)];
                            System.arraycopy(data, off, piece, 0, piece.length);
                            if (!sendDataToDevice(device, piece)) {
                                callback.onError(ERROR_SEND, "write failed");
                                return;
                            }
                        }
                    }
                    sent += data.length;
                    callback.onProgress(0, entry.getName(), total == 0 ? 100f : sent * 100f / total);
                }
            } catch (IOException e) {
                callback.onError(ERROR_FILE, "resource file unreadable");
                return;
            }
            callback.onStop(firmwarePath);
        }).start();
    }

    public void release() {
        callbacks.clear();
    }

    private static byte[] read(ZipFile zip, ZipEntry entry) throws IOException {
        try (InputStream in = zip.getInputStream(entry)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }
}
