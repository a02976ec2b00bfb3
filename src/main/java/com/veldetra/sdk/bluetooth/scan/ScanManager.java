/*
 * Runs one Bluetooth LE scan at a time on the default adapter and reports each newly seen named
 * device, plus scan start and finish, through the ScanPoster event channel. startScanDevice checks
 * ScanUtils, arms a timeout through HandlerUtil, clears the per-scan device cache, then starts
 * either the adapter's legacy scan below API 23 or a BluetoothLeScanner scan. Results from either
 * callback go through handleLeScan into onFindDevice. onFinished, reached from stopScanDevice or
 * from the timeout, cancels the timer and stops the scan on the same API branch that started it.
 * The isScanning flag and the address-keyed device map are the state these methods share.
 */
package com.veldetra.sdk.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.text.TextUtils;

import com.veldetra.sdk.bean.BLEDevice;
import com.veldetra.sdk.callback.impl.poster.ScanPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.util.HandlerUtil;
import com.veldetra.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 扫描设备管理类
 * </pre>
 */

public class ScanManager {

    private final static LogUtil.Logger logger = new LogUtil.Logger(ScanManager.class);

    /**
     * Created on the first getManager call and then returned for every later call.
     */
    private static ScanManager instance;

    /**
     * Keyed by device address and cleared at each scan start, so each address is reported at most
     * once per scan.
     */
    private Map<String, BLEDevice> mBLEDeviceMap = new HashMap<>();//设备缓存列表
    private BluetoothAdapter mBluetoothAdapter;//BluetoothAdapter
    /**
     * Set only in startScanDevice and cleared only in onFinished; it rejects a second start while
     * scanning and makes stopScanDevice do nothing when idle.
     */
    private boolean isScanning;//是否正在扫描
    /**
     * In milliseconds; it is the default timeout and also the lower bound for a caller's timeout.
     */
    private static final long DEFAULT_TIME_OUT = 15 * 1000;//默认超时时间

    private ScanManager() {
        init();
    }

    /**
     * The first call also runs init, which captures the default adapter once.
     */
    public static ScanManager getManager() {
        if (instance == null) {
            instance = new ScanManager();
        }
        return instance;
    }

    /**
     * 初始化
     */
    private void init() {
        // Held for the manager's whole life; the start and stop paths both use this reference.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 开始扫描
     */
    public void startScanDevice() {
        // Uses the 15 second default.
        startScanDevice(DEFAULT_TIME_OUT);
    }

    /**
     * 开始扫描,并按传入的时间作为自身的超时时间
     *
     * @param timeOut 自定义超时时间
     */
    public void startScanDevice(long timeOut) {
        // Returns false when Bluetooth is off or, on Android 12 and later, when scan permission is
        // missing; then no scan runs and no start event is posted.
        if (!ScanUtils.checkCanScanDevice()) {
            logger.d("无法扫描!");
            return;
        }
        if (isScanning) {
            logger.e("正在扫描中...");
            return;
        }
        // Example: 5000 gives 15000, while 60000 stays 60000.
        timeOut = Math.max(timeOut, DEFAULT_TIME_OUT);//判断一下,如果传入的时间小于默认时间,以默认时间为超时时间
        // Clearing any pending timeout first keeps at most one timeout queued.
        HandlerUtil.removeRunnable(timeOutRunnable);
        HandlerUtil.postDelayed(timeOutRunnable, timeOut);
        isScanning = true;
        // Clearing the cache lets devices seen in an earlier scan be reported again.
        mBLEDeviceMap.clear();
        // Below API 23 the adapter's own LE scan is used; onFinished must make the same choice so
        // that the matching stop call is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
            ScanSettings scanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
            // An empty filter list applies no filtering, so every advertising device reaches the
            // callback.
            List<ScanFilter> scanFilters = new ArrayList<>();
            // If no scanner is returned, no scan is started, yet the flag, timeout and start event
            // still go ahead, and the timeout later finishes the session.
            if (scanner != null) {
                scanner.startScan(scanFilters, scanSettings, mLargeLeScanCallBack);
            }
        }
        EventPoster.from(ScanPoster.class).onStart();
        logger.e("扫描开始...");
    }

    /**
     * 停止扫描
     */
    public void stopScanDevice() {
        // Only a running scan is finished, so a stop while idle posts no second finish event.
        if (isScanning) {
            onFinished();
        }

    }

    /**
     * 结束扫描
     */
    private void onFinished() {
        // Cancelling the timer keeps a manual stop from being followed by a second finish when the
        // timeout fires.
        HandlerUtil.removeRunnable(timeOutRunnable);
        // 与开始扫描时使用的方式保持一致
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        } else {
            BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(mLargeLeScanCallBack);
            }
        }
        // Cleared before the finish event so the next startScanDevice is accepted.
        isScanning = false;
        EventPoster.from(ScanPoster.class).onFinished();
        logger.i("扫描结束");
    }

    /**
     * 找到设备
     */
    private void onFindDevice(BluetoothDevice device, int rssi) {
        // A device is kept only if its name is non-empty and not "NULL" in any letter case, its
        // address is non-empty, and that address is not cached yet; later advertisements from the
        // same address are dropped, so the RSSI of the first one is kept.
        String deviceName = device.getName();
        if (device != null && !TextUtils.isEmpty(deviceName) && !"NULL".equalsIgnoreCase(deviceName) && !TextUtils.isEmpty(device.getAddress()) && mBLEDeviceMap.get(device.getAddress()) == null) {
            BLEDevice mDevice = new BLEDevice();
            mDevice.setRssi(rssi);
            mDevice.setDevice(device);
            mDevice.setAddress(device.getAddress());
            mDevice.setDeviceName(deviceName);
            mBLEDeviceMap.put(device.getAddress(), mDevice);
            EventPoster.from(ScanPoster.class).onFindDevice(mDevice);
            logger.i("发现设备:" + mDevice.toString());
        }
    }

    /**
     * 超时处理
     */
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            onFinished();
        }
    };

    /**
     * Used only below API 23; it sends each hit into the shared handleLeScan path.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {
            handleLeScan(bluetoothDevice, rssi, bytes);
        }
    };

    /**
     * Used on API 23 and later; batched and single results both go through handleLeScan, so their
     * filtering is the same.
     */
    private final ScanCallback mLargeLeScanCallBack = new ScanCallback() {

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (final ScanResult result : results) {
                if (result.getDevice() != null) {
                    // The scan record may be absent, in which case null is passed in place of the
                    // bytes.
                    handleLeScan(result.getDevice(), result.getRssi(), result.getScanRecord() != null ? result.getScanRecord().getBytes() : null);
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (result.getDevice() != null) {
                handleLeScan(result.getDevice(), result.getRssi(), result.getScanRecord() != null ? result.getScanRecord().getBytes() : null);
            }
        }
    };

    /**
     * Drops devices that report no name before they reach onFindDevice.
     */
    private void handleLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {
        if (TextUtils.isEmpty(bluetoothDevice.getName())) return;
        onFindDevice(bluetoothDevice, rssi);
    }

}
