/*
 * Static helpers for classic Bluetooth pairing and audio-profile links. Pairing, cancelling,
 * unpairing and profile connect or disconnect call BluetoothDevice and profile methods looked up
 * by name through reflection, while the two status checks search a profile proxy's
 * connected-device list for the target address. bondDevice, cancelBond, removeBond and both status
 * checks first require BLUETOOTH_CONNECT on Android 12 and later and return false without it.
 * Reflection failures are logged and become false instead of propagating, and pairing actions are
 * also recorded through BLEProtocolUtil.writeFile.
 */
package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.Manifest;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class BTUtils {
    private static final LogUtil.Logger logger=LogUtil.Logger.getLogger(BtClient.class);

    /**
     * Looks up the public connect or disconnect(BluetoothDevice) method on profileClass by name
     * and invokes it on profile, returning the profile's own boolean. A null profile, as
     * BaseBtClient holds before its proxy arrives or after the service drops, returns false before
     * any reflection.
     */
    public static boolean invokeProfile(Class profileClass,
                                        BluetoothProfile profile, BluetoothDevice device, boolean isConnect) {
        if (profile == null) {
            return false;
        }

        Method method = null;
        try {
            if (isConnect) {
                method = profileClass.getMethod("connect", BluetoothDevice.class);
            } else {
                method = profileClass.getMethod("disconnect", BluetoothDevice.class);
            }
            method.setAccessible(true);
            return (boolean) (method.invoke(profile, device));
        } catch (NoSuchMethodException e) {
            logger.d("连接服务 没有该函数");
        } catch (IllegalAccessException e) {
            logger.d("连接服务 没有该函数");
        } catch (InvocationTargetException e) {
            logger.d("连接服务 没有该函数");
        }
        return false;
    }

    /**
     * 配对 蓝牙设备
     *
     * @param device 蓝牙设备
     */
    public static boolean bondDevice(Context mContext, BluetoothDevice device) {
        logger.d("开始绑定设备:" + device);
        if(!isAndroid12PermissionEnable(mContext,Manifest.permission.BLUETOOTH_CONNECT)){
            return false;
        }
        // An already bonded device counts as success, so repeated calls make no new bond request.
        if(device.getBondState()== BluetoothDevice.BOND_BONDED){
            return true;
        }
        try {
            Class class_BluetoothDevice = BluetoothDevice.class;
            // 得到了createBond函数的Method
            Method createBond = class_BluetoothDevice
                    .getMethod("createBond", int.class);
            createBond.setAccessible(true);
            // The transport argument is 1 for dual-mode devices and 2 for all other types,
            // matching the public BluetoothDevice.TRANSPORT_BREDR and TRANSPORT_LE constants; the
            // same expression is evaluated for the file record, the log and the call.
            BLEProtocolUtil.getInstance().writeFile(
                    "配对通道:" + ((device.getType()== BluetoothDevice.DEVICE_TYPE_DUAL)?1:
                            2));
            logger.d("配对通道:" + ((device.getType()== BluetoothDevice.DEVICE_TYPE_DUAL)?1:
                    2));
            // The result only says whether bonding was started; the bond itself completes
            // asynchronously.
            return (boolean) createBond.invoke(device,
                    (device.getType()== BluetoothDevice.DEVICE_TYPE_DUAL)?1:
                            2);

        } catch (NoSuchMethodException e) {
            logger.d("绑定设备 没有该函数");
        } catch (IllegalAccessException e) {
            logger.d("绑定设备 没有该函数");
        } catch (InvocationTargetException e) {
            logger.d("绑定设备 没有该函数");
        }
        return false;
    }

    public static boolean cancelBond(Context context, BluetoothDevice device) {
        logger.d("取消绑定设备:" + device);
        if(!isAndroid12PermissionEnable(context,Manifest.permission.BLUETOOTH_CONNECT)){
            return false;
        }
        // Only an in-progress bond is cancelled; in any other state this returns true without
        // touching the device, so true means no bonding is running rather than that a cancel
        // happened.
        if(device.getBondState()!= BluetoothDevice.BOND_BONDING){
            return true;
        }
        try {
            Method cancelBondMethod = BluetoothDevice.class
                    .getMethod("cancelBondProcess");
            BLEProtocolUtil.getInstance().writeFile(
                    "取消绑定设备:" + device);
            cancelBondMethod.setAccessible(true);
            return (boolean) cancelBondMethod.invoke(device);
        } catch (NoSuchMethodException e) {
            logger.d("取消配对 没有该函数");

        } catch (IllegalAccessException e) {
            logger.d("取消配对 没有该函数");
        } catch (InvocationTargetException e) {
            logger.d("取消配对 没有该函数");
        }
        return false;
    }

    /**
     * 移除 配对关系
     *
     */
    public static boolean removeBond(Context context, BluetoothDevice device) {
        logger.d("解除绑定:" + device);
        if(!isAndroid12PermissionEnable(context,Manifest.permission.BLUETOOTH_CONNECT)){
            return false;
        }
        // Unlike cancelBond, a device that is not bonded yields false here.
        if(device.getBondState()!= BluetoothDevice.BOND_BONDED){
            return false;
        }
        Method removeBondM;
        try {
            removeBondM = device.getClass().getMethod("removeBond");
            removeBondM.setAccessible(true);
            BLEProtocolUtil.getInstance().writeFile(
                    "解除绑定:" + device);
            return (boolean) removeBondM.invoke(device);
        } catch (NoSuchMethodException |IllegalAccessException |InvocationTargetException e ) {
            logger.d("移除配对 没有该函数");
            return false;
        }
    }

    /**
     * bluetooth connection status
     *
     * @return true if a2dp is connected, false otherwise
     */
    public static boolean isA2dpConnected(Context context, BluetoothA2dp bluetoothA2dp,
                                          BluetoothDevice device) {
        if (bluetoothA2dp == null) {
            return false;
        }
        if(!isAndroid12PermissionEnable(context,Manifest.permission.BLUETOOTH_CONNECT)){
            return false;
        }
        // Compares MAC address strings with each device in the proxy's connected list and stops at
        // the first match; an empty list yields false.
        boolean flag=false;
        List<BluetoothDevice> connectedDevices = bluetoothA2dp.getConnectedDevices();

        for (BluetoothDevice connect:
                connectedDevices) {
            if(connect.getAddress().equals(device.getAddress())){
                flag=true;
                break;
            }
        }

        return flag;
    }

    /**
     * Same address match as isA2dpConnected, run against the headset proxy's connected list.
     */
    public static boolean  isHeadSetConnected(Context context, BluetoothHeadset mBluetoothHeadset, BluetoothDevice device) {
        if (mBluetoothHeadset == null) {
            return false;
        }
        if(!isAndroid12PermissionEnable(context,Manifest.permission.BLUETOOTH_CONNECT)){
            return false;
        }
        List<BluetoothDevice> connectedDevices = mBluetoothHeadset.getConnectedDevices();

        boolean flag=false;
        for (BluetoothDevice connect:
             connectedDevices) {
            if(connect.getAddress().equals(device.getAddress())){
                flag=true;
                break;
            }
        }
        return flag;
    }

    private static boolean isAndroid12PermissionEnable(final Context context,String permission) {
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API 31, S), so earlier
        // versions pass unchecked. Unlike the BaseBtClient variant, a denial here is not reported
        // to any listener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
           return false;
        }
        return true;

    }
}
