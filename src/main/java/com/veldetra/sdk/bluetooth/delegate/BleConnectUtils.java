/*
 * Static helpers for BleConnectDelegate. It runs pre-connect checks that return the first failing
 * Reason or null, refreshes the GATT cache on a best-effort basis, and requests the MTU. Service
 * setup uses the Nordic service when present and the Realtek one otherwise, enables notifications
 * on its inbound characteristic and returns its write characteristic. On any miss it returns null,
 * which the delegate turns into BLE_ENABLE_DESCRIPTOR_FAILED.
 */
package com.veldetra.sdk.bluetooth.delegate;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import com.veldetra.sdk.bluetooth.connect.BLEGattAttributes;
import com.veldetra.sdk.bluetooth.connect.UUIDConfig;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.LogUtil;

import java.lang.reflect.Method;
import java.util.List;

public class BleConnectUtils {

    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(BleConnectUtils.class);

    /**
     * 在连接之前必要的检测
     *
     * @return 如果返回为null，可以正常连接，否则不可
     */
    public static Reason checkAddressCanConnect(String address) {
        //1、是否在主线程
        if (!checkThread()) {
            return Reason.RUN_ON_THREAD;
        }
        //2、是否是合法的蓝牙地址
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return Reason.ADDRESS_NOT_LEGAL;
        }
        //3、是否有蓝牙连接权限CONNECT
        if (!hasConnectPermission(BLEProtocolUtil.getInstance().getApplication())) {
            return Reason.BLE_CONNECT_PERMISSION_DENIED;
        }
        return null;
    }

    /**
     * True only when the caller's Looper is the main one; a thread with no Looper gets null and
     * fails.
     */
    public static boolean checkThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Android12 (API level 31) 起，连接蓝牙设备需要 BLUETOOTH_CONNECT 运行时权限；更低版本视为已授权。
     */
    public static boolean hasConnectPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Invokes a method named refresh, looked up on the GATT object at runtime. It is skipped when
     * the adapter is off, and any lookup or invocation failure is swallowed, leaving the cache
     * unchanged.
     */
    public static void refreshDeviceCache(final BluetoothGatt gatt) {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return;
        }
        try {
            final BluetoothGatt localBluetoothGatt = gatt;
            Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                localMethod.invoke(localBluetoothGatt);
            }
        } catch (Exception e) {
        }
    }

    /**
     * True only when the request was accepted for sending; the granted value arrives later in
     * onMtuChanged. Returns false for a null gatt or below API 21.
     */
    public static boolean requestMtu(BluetoothGatt gatt, int requiredMtu) {
        boolean result = false;
        if (gatt != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//安卓5.0
            result = gatt.requestMtu(requiredMtu);
        }
        return result;
    }

    /**
     * Returns null when there are no services, when the chosen service has no characteristics, or
     * when enabling notifications fails. On success it returns the write characteristic, which is
     * null if that UUID is absent from the service.
     */
    public static BluetoothGattCharacteristic enableService(BluetoothGatt gatt) {
        List<BluetoothGattService> services = gatt.getServices();
        if (services == null || services.isEmpty()) return null;
        //开启NORDIC 远程通知,北欧半导体
        BluetoothGattService writeBleService = gatt.getService(UUIDConfig.UUID_SERVICE_NORDIC);
        if (writeBleService != null) {
            logger.d("连接的是NORDIC 平台");
            if (writeBleService.getCharacteristics().isEmpty()) return null;
            BluetoothGattCharacteristic writeGattCharacteristic = writeBleService.getCharacteristic(UUIDConfig.UUID_WRITE_NORDIC);
            // Notifications are enabled on the notify characteristic, not the write one, and setup
            // continues only on a true result; the delegate then waits for onDescriptorWrite.
            if (BLEGattAttributes.enablePeerDeviceNotifyMe(gatt,
                    writeBleService.getCharacteristic(UUIDConfig.UUID_NOTIFY_NORDIC), true)) {
                return writeGattCharacteristic;
            } else {
                return null;
            }
        } else {
            //开启REALTEK 远程通知，瑞昱半导体
            writeBleService = gatt.getService(UUIDConfig.UUID_SERVICE_REALTEK);
            logger.d("连接的是REALTEK 平台");
            if (writeBleService == null) {
                return null;
            } else if (writeBleService.getCharacteristics().isEmpty()) {
                return null;
            }
            BluetoothGattCharacteristic writeGattCharacteristic = writeBleService.getCharacteristic(UUIDConfig.UUID_WRITE_REALTEK);
            // On Realtek the read characteristic carries notifications, and its UUID is the second
            // one onDescriptorWrite accepts.
            if (BLEGattAttributes.enablePeerDeviceNotifyMe(gatt,
                    writeBleService.getCharacteristic(UUIDConfig.UUID_READ_REALTEK), true)) {
                return writeGattCharacteristic;
            } else {
                return null;
            }
        }
    }
}
