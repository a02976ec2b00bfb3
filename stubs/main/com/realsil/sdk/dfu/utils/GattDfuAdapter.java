package com.realsil.sdk.dfu.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Stand-in for the Realtek DFU library's GATT adapter (the library is not served). It speaks its
 * own small protocol, not Realtek's: it opens a GATT link to the device, looks for the upgrade
 * service below and writes the image to its data characteristic as frames of at most 20 bytes,
 * each after the previous one is acknowledged: [0x01][image size, 4 bytes BE], then
 * [0x02][up to 19 bytes of the image] in order, then [0x03][CRC-32 of the image, 4 bytes BE]. It
 * reports the states the app steps through (initialised, connected and prepared, progress,
 * completed or aborted) and an error for a missing file or a device without the service.
 */
public class GattDfuAdapter extends DfuAdapter {
    /** The upgrade service of this stand-in's protocol and its data characteristic. */
    public static final UUID DFU_SERVICE = UUID.fromString("7d3a0001-52c4-4b9e-a0f1-3c6e8b21d5aa");
    public static final UUID DFU_DATA = UUID.fromString("7d3a0002-52c4-4b9e-a0f1-3c6e8b21d5aa");
    /** Error type of a missing or unreadable file. */
    private static final int ERROR_TYPE_FILE = 1;
    /** Error type of a device that can't be reached or has no upgrade service. */
    private static final int ERROR_TYPE_CONNECT = 2;
    private static final int FRAME_SIZE = 20;
    private static GattDfuAdapter instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DfuHelperCallback callback;
    private OtaDeviceInfo otaDeviceInfo;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic data;
    /** The frames of the image under way, the next to write, the image's size and the bytes acknowledged. */
    private List<byte[]> frames;
    private int next;
    private int size;
    private int sent;
    private boolean aborted;

    private GattDfuAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new GattDfuAdapter(context);
        }
        return instance;
    }

    public void initialize(DfuHelperCallback callback) {
        this.callback = callback;
        aborted = false;
        callback.onStateChanged(STATE_INIT_OK);
    }

    /** Opens the link to the device; once its upgrade service is found the adapter is prepared. */
    public void connectDevice(ConnectParams params) {
        if (callback == null) return;
        if (params.getAddress() == null) {
            callback.onError(ERROR_TYPE_CONNECT, ERROR_TYPE_CONNECT);
            return;
        }
        disconnect();
        gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(params.getAddress())
                .connectGatt(context, false, link);
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    public OtaModeInfo getPriorityWorkMode(int mode) {
        return new OtaModeInfo(mode);
    }

    /** Starts writing the file's frames to the prepared device; false for a missing file. */
    public boolean startOtaProcedure(DfuConfig config, OtaDeviceInfo deviceInfo, boolean active) {
        if (callback == null || data == null) return false;
        byte[] image;
        try {
            image = Files.readAllBytes(new File(config.getFilePath()).toPath());
        } catch (IOException | RuntimeException e) {
            callback.onError(ERROR_TYPE_FILE, ERROR_TYPE_FILE);
            return false;
        }
        size = image.length;
        frames = new ArrayList<>();
        frames.add(frame(0x01, size));
        for (int at = 0; at < size; at += FRAME_SIZE - 1) {
            ByteArrayOutputStream one = new ByteArrayOutputStream();
            one.write(0x02);
            one.write(image, at, Math.min(FRAME_SIZE - 1, size - at));
            frames.add(one.toByteArray());
        }
        CRC32 crc = new CRC32();
        crc.update(image);
        frames.add(frame(0x03, (int) crc.getValue()));
        next = 0;
        sent = 0;
        writeNext();
        return true;
    }

    private static byte[] frame(int type, int value) {
        return new byte[]{(byte) type, (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    private void writeNext() {
        if (aborted) {
            end(PROCESS_ABORTED);
            return;
        }
        data.setValue(frames.get(next++));
        data.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        if (!gatt.writeCharacteristic(data)) end(PROCESS_ABORTED);
    }

    /** The transfer is over: the process state is reported and the link closed. */
    private void end(int state) {
        frames = null;
        if (callback != null) callback.onProcessStateChanged(state, new Throughput(sent));
        disconnect();
    }

    private final BluetoothGattCallback link = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (g != gatt) return;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED && frames != null) {
                    end(PROCESS_ABORTED);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (g != gatt || callback == null) return;
                BluetoothGattService service = g.getService(DFU_SERVICE);
                data = service == null ? null : service.getCharacteristic(DFU_DATA);
                if (data == null) {
                    callback.onError(ERROR_TYPE_CONNECT, ERROR_TYPE_CONNECT);
                    return;
                }
                otaDeviceInfo = new OtaDeviceInfo(0);
                callback.onProcessStateChanged(PROCESS_CONNECTED, new Throughput(0));
                callback.onTargetInfoChanged(otaDeviceInfo);
                callback.onStateChanged(STATE_PREPARED);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            main.post(() -> {
                if (g != gatt || frames == null) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    end(PROCESS_ABORTED);
                    return;
                }
                byte[] done = frames.get(next - 1);
                if (done[0] == 0x02) {
                    sent += done.length - 1;
                    if (callback != null) callback.onProgressChanged(new DfuProgressInfo(100 * sent / size));
                }
                if (next < frames.size()) {
                    writeNext();
                } else {
                    end(PROCESS_COMPLETED);
                }
            });
        }
    };

    public void disconnect() {
        otaDeviceInfo = null;
        data = null;
        if (gatt != null) {
            BluetoothGatt closing = gatt;
            gatt = null;
            closing.disconnect();
            closing.close();
        }
    }

    public void abort() {
        aborted = true;
    }

    public void destroy() {
        callback = null;
    }
}
