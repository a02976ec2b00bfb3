package com.realsil.sdk.dfu.utils;

import android.content.Context;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.File;

/**
 * Stand-in for the Realtek DFU library's GATT adapter (the library is not served). It speaks no
 * Realtek protocol: it reports the states the app steps through (initialised, connected and
 * prepared, progress, completed), and an error when the firmware file is missing. Reports come
 * on the calling thread.
 */
public class GattDfuAdapter extends DfuAdapter {
    /** Error type of a missing or unreadable file. */
    private static final int ERROR_TYPE_FILE = 1;
    private static GattDfuAdapter instance;
    private DfuHelperCallback callback;
    private OtaDeviceInfo otaDeviceInfo;
    private boolean aborted;

    private GattDfuAdapter() {
    }

    public static GattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new GattDfuAdapter();
        }
        return instance;
    }

    public void initialize(DfuHelperCallback callback) {
        this.callback = callback;
        aborted = false;
        callback.onStateChanged(STATE_INIT_OK);
    }

    public void connectDevice(ConnectParams params) {
        if (callback == null) return;
        otaDeviceInfo = new OtaDeviceInfo(0);
        callback.onProcessStateChanged(PROCESS_CONNECTED, new Throughput(0));
        callback.onTargetInfoChanged(otaDeviceInfo);
        callback.onStateChanged(STATE_PREPARED);
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    public OtaModeInfo getPriorityWorkMode(int mode) {
        return new OtaModeInfo(mode);
    }

    /**
     * Reports progress to 100 and completion for an existing file, else an error.
     */
    public boolean startOtaProcedure(DfuConfig config, OtaDeviceInfo deviceInfo, boolean active) {
        if (callback == null) return false;
        File file = config.getFilePath() == null ? null : new File(config.getFilePath());
        if (file == null || !file.isFile()) {
            callback.onError(ERROR_TYPE_FILE, ERROR_TYPE_FILE);
            return false;
        }
        for (int progress = 25; progress <= 100 && !aborted; progress += 25) {
            callback.onProgressChanged(new DfuProgressInfo(progress));
        }
        callback.onProcessStateChanged(aborted ? PROCESS_ABORTED : PROCESS_COMPLETED, new Throughput(file.length()));
        return true;
    }

    public void disconnect() {
        otaDeviceInfo = null;
    }

    public void abort() {
        aborted = true;
    }

    public void destroy() {
        callback = null;
    }
}
