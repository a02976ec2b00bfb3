/*
 * Decides whether a scan may start. It returns false when the default adapter is disabled. On
 * Android 12 and later it also requires BLUETOOTH_SCAN to be granted to the application taken from
 * BLEProtocolUtil, and earlier versions need no further check.
 */
package com.veldetra.sdk.bluetooth.scan;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.veldetra.sdk.config.BLEProtocolUtil;

/**
 * <pre>
 *     desc   : 扫描模块工具类
 * </pre>
 */

public class ScanUtils {

    /**
     * 检测是否可以搜索设备
     */
    public static boolean checkCanScanDevice() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Checked first, so the permission is never looked up while Bluetooth is off.
        if (!bluetoothAdapter.isEnabled()) return false;// 蓝牙关闭，无法扫描
        Application application = BLEProtocolUtil.getInstance().getApplication();
        // Android 12 及以上需要 BLUETOOTH_SCAN 权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return (ActivityCompat.checkSelfPermission(application, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED);
        } else {
            return true;
        }
    }
}
