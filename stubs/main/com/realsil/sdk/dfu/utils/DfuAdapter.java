package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

/**
 * Stand-in for the Realtek DFU library's adapter base (the library is not served): the state
 * codes the app acts on and the callback it reports through.
 */
public abstract class DfuAdapter {
    /** Initialised: the app connects the device. */
    static final int STATE_INIT_OK = 258;
    /** Connected and target read: the app configures and starts the upgrade. */
    static final int STATE_PREPARED = 527;
    /** Upgrade process: the file is written. */
    static final int PROCESS_COMPLETED = 258;
    /** Upgrade process: the transfer broke off. */
    static final int PROCESS_ABORTED = 260;
    /** Upgrade process: the OTA connection is up. */
    static final int PROCESS_CONNECTED = 520;

    /**
     * The adapter's reports; every method does nothing unless overridden.
     */
    public static class DfuHelperCallback {
        public void onStateChanged(int state) {
        }

        public void onError(int type, int code) {
        }

        public void onProgressChanged(DfuProgressInfo info) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onTargetInfoChanged(OtaDeviceInfo deviceInfo) {
        }
    }
}
