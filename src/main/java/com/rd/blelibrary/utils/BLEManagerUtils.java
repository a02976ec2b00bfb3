/*
 * Wraps the default Bluetooth adapter and the system BluetoothManager in a lazily created
 * singleton that queries adapter state, lists connected and bonded devices, and bonds or unbonds
 * devices by address. init must run first: it stores the Context and fills the manager and adapter
 * fields that most other methods read. Before init, those methods either throw on a null reference
 * or return null, false or an empty list. Several operations reach non-public adapter and device
 * members through reflection; those catch every exception, log the stack trace and fall back to
 * null, false or a partial list.
 */
package com.rd.blelibrary.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.rd.blelibrary.bean.BluetoothInfo;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 蓝牙管理类
 */
public class BLEManagerUtils {

    /**
     * Set by init and returned by getContext; isBleSupported dereferences it, so calling that
     * before init throws NullPointerException.
     */
    private Context context;

    private BLEManagerUtils() {
    }

    private static BLEManagerUtils instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards, so the context,
     * manager and adapter fields are shared by every caller.
     */
    public static BLEManagerUtils getInstance() {
        if (instance == null) {
            instance = new BLEManagerUtils();
        }
        return instance;
    }

    /**
     * Request code that sysOpenBLE passes to startActivityForResult; the activity's
     * onActivityResult compares against it to recognise the enable-Bluetooth result.
     */
    public static final int BLE_RequestCode = 8989;

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        this.context = context;
        // The manager is looked up only while the field is null, so later calls keep the first
        // one, whereas the context and adapter fields are replaced on every call.
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        mBluetoothAdapter = getAdapter();
    }

    /**
     * 判断是否支持蓝牙
     *
     * @return
     */
    public boolean isBleSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothManager mBluetoothManager;

    /**
     * Returns BluetoothAdapter.getDefaultAdapter() on each call rather than the cached field, so
     * it works before init; on hardware without Bluetooth it returns null.
     */
    public BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 获取本地蓝牙地址
     *
     * @return
     */
    public String getBluetoothAddress() {
        try {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            String address = null;
            // From Android M the address is read by reflection: the adapter's private mService
            // field is fetched and its getAddress method invoked. A null service or a non-String
            // result leaves address null. Older versions use the public getAddress.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Field mServiceField = btAdapter.getClass().getDeclaredField("mService");
                mServiceField.setAccessible(true);

                Object btManagerService = mServiceField.get(btAdapter);

                if (btManagerService != null) {
                    Object result = btManagerService.getClass().getMethod("getAddress").invoke(btManagerService);
                    if (result instanceof String) {
                        address = (String) result;
                    }
                }
            } else {
                address = btAdapter.getAddress();
            }
            return address;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 是否打开蓝牙
     *
     * @return
     */
    public boolean isBleOpen() {
        // A null adapter, meaning init has not run or the device has no Bluetooth, counts as not
        // open.
        if (mBluetoothAdapter == null) return false;
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * 打开蓝牙
     *
     * @return 是否打开成功
     */
    public boolean openBLE() {
        if (mBluetoothAdapter == null) return false;
        try {
            // enable() only starts the switch-on and can throw, for example SecurityException
            // without the needed permission; any exception maps to false.
            return mBluetoothAdapter.enable();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 开启蓝牙的时候，用这个函数
     *
     * @param activity
     */
    public void sysOpenBLE(Activity activity) {
        // Unlike openBLE, this asks the user through the system dialog; the outcome reaches the
        // activity's onActivityResult tagged with BLE_RequestCode.
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(intent, BLE_RequestCode);
    }

    /**
     * 获取远程设备
     *
     * @param mac
     * @return
     */
    public BluetoothDevice getRemoteDevice(String mac) {
        // Uses a fresh default adapter instead of the cached field; the platform throws
        // IllegalArgumentException for a string that is not a valid MAC address.
        return getAdapter().getRemoteDevice(mac);
    }

    /**
     * 获取已经连接的设备
     *
     * @return 已连接的蓝牙
     */
    public List<BluetoothDevice> getConnectedDevices() {
        // Collects GATT-connected devices from the manager, then adds each bonded device whose
        // non-public isConnected method returns true. A device found by both steps is added twice.
        // Any exception, including a null manager before init, stops the scan and returns what was
        // gathered so far.
        List<BluetoothDevice> deviceList = new ArrayList<>();
        try {
            deviceList.addAll(mBluetoothManager.getConnectedDevices(BluetoothProfile.GATT));
            Method getConnectionStateMethod = BluetoothAdapter.class.getDeclaredMethod("getConnectionState",
                    (Class[]) null);
            getConnectionStateMethod.setAccessible(true);

            Set<BluetoothDevice> set = mBluetoothAdapter.getBondedDevices();
            for (BluetoothDevice device : set) {
                Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected",
                        (Class[]) null);
                isConnectedMethod.setAccessible(true);
                boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                if (isConnected) {
                    deviceList.add(device);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceList;
    }

    /**
     * 获取已经连接的设备描述，只取了地址和名字
     *
     * @return 已连接的蓝牙
     */
    public List<BluetoothInfo> getConnectedDevicesText() {
        // Runs the same two-step scan as getConnectedDevices but keeps only address and name. Type
        // 0 marks entries from the GATT list and type 1 marks connected bonded devices, so one
        // device can appear once with each type.
        List<BluetoothInfo> deviceList = new ArrayList<>();
        try {
            List<BluetoothDevice> connectSet = mBluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
            for (BluetoothDevice device : connectSet) {
                BluetoothInfo bean = new BluetoothInfo();
                bean.setAddress(device.getAddress());
                bean.setName(device.getName());
                bean.setType(0);
                deviceList.add(bean);
            }
            Method getConnectionStateMethod = BluetoothAdapter.class.getDeclaredMethod("getConnectionState",
                    (Class[]) null);
            getConnectionStateMethod.setAccessible(true);

            Set<BluetoothDevice> set = mBluetoothAdapter.getBondedDevices();
            for (BluetoothDevice device : set) {
                Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected",
                        (Class[]) null);
                isConnectedMethod.setAccessible(true);
                boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                if (isConnected) {
                    BluetoothInfo bean = new BluetoothInfo();
                    bean.setAddress(device.getAddress());
                    bean.setName(device.getName());
                    bean.setType(1);
                    deviceList.add(bean);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceList;
    }

    public BluetoothManager getBluetoothManager() {
        return this.mBluetoothManager;
    }


    /**
     * 进行配对
     *
     * @param address
     * @return: 配对结果
     */
    public boolean pair(String address) {
        boolean ret = false;
        // getRemoteDevice throws for an invalid address, and that exception is not caught here, so
        // it reaches the caller.
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            LogUtils.d("pair device is null");
            return false;
        }
        LogUtils.d("createBond device.getType() = " + device.getType());
        // Only dual-mode devices on Android M or later first try a BR/EDR bond through the
        // reflective createBond. If that returns false or is not attempted, the public createBond
        // path runs. For example, an LE-only device goes straight to createBluetoothBond.
        if (device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ret = createBond(device, BluetoothDevice.TRANSPORT_BREDR);
                LogUtils.d("createBond TRANSPORT_BREDR ret = " + ret);
            }
        }

        if (!ret) {
            ret = createBluetoothBond(device.getAddress());
            LogUtils.d("createBluetoothBond ret = " + ret);
        }
        return ret;
    }

    /**
     * Uses the same condition under which pair tries a BR/EDR bond: true only for DEVICE_TYPE_DUAL
     * on Android M or later.
     */
    public boolean isDual(String mac) {
        boolean ret = false;
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(mac);
        if (device == null) {
            LogUtils.d("pair device is null");
            return false;
        }
        if (device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 通过mBluetoothAdapter.getRemoteDevice(connAddress).createBond()来配对
     *
     * @param address
     * @return：配对结果
     */
    public boolean createBluetoothBond(String address) {
        // The public createBond only starts bonding and reports whether it began; any exception,
        // such as an invalid address, gives false.
        try {
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            boolean ret = device.createBond();
            LogUtils.v("createBond() " + ret);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 通过反射来进行配对
     *
     * @param device:蓝牙设备
     * @param transport:设备类型，例如BluetoothDevice.TRANSPORT_BREDR
     * @return: 配对结果
     */
    public boolean createBond(BluetoothDevice device, int transport) {
        // Invokes the device class's createBond(int) overload by reflection with the given
        // transport; a null device, a non-Boolean result or any reflection failure all give false.
        if (device == null) {
            return false;
        }
        boolean res = false;
        try {
            Method createBond = device.getClass().getDeclaredMethod("createBond", int.class);
            // 隐藏方法，需要设置可访问
            createBond.setAccessible(true);
            Object r = createBond.invoke(device, transport);
            if (!(r instanceof Boolean)) {
                return false;
            }
            res = ((Boolean) r).booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 删除配对
     *
     * @param address
     */
    public void removeBtBond(String address) {
        // Scans the bonded set for an exact, case-sensitive address match and invokes removeBond
        // by reflection on the first hit, then stops. With no match or an empty set nothing
        // happens, and failures are only logged.
        try {
            Set<BluetoothDevice> list = getBondedDevices();
            if (list == null)
                return;
            if (list.isEmpty())
                return;

            for (BluetoothDevice dev : list) {
                String mac = dev.getAddress();
                if (mac.equals(address)) {
                    boolean ret = (Boolean) dev.getClass().getMethod("removeBond").invoke(dev);
                    LogUtils.v("removeBtBond() " + ret);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得已配对的设备
     *
     * @return
     */
    public Set<BluetoothDevice> getBondedDevices() {
        // Reads the cached adapter, so init must have run; a null field throws
        // NullPointerException here and in the callers that use it.
        return mBluetoothAdapter.getBondedDevices();
    }

    /**
     * Behaves like createBluetoothBond but only logs the result instead of returning it.
     */
    public void createBtBond(String address) {
        try {
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            boolean ret = device.createBond();
            LogUtils.v("createBond() " + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断设备是否配对过
     *
     * @param mac
     * @return true：配对过。false：没配对过
     */
    public boolean isDeviceBond(String mac) {
        // When StringUtils.isEmpty reports mac as empty, false is returned before the bonded set
        // is read.
        if (StringUtils.isEmpty(mac)) {
            LogUtils.e("isDeviceBond() address isEmpty!");
            return false;
        }
        Set<BluetoothDevice> list = getBondedDevices();
        if (list == null) return false;
        if (list.isEmpty()) return false;
        // The comparison uses exact, case-sensitive equals, so the mac must match the reported
        // address format exactly.
        for (BluetoothDevice dev : list) {
            String address = dev.getAddress();
            if (address.equals(mac)) {//表示已配对
                LogUtils.v("createBond already bond");
                return true;
            }
        }
        return false;
    }

    /**
     * True only when both GATT objects and their devices exist, both addresses pass the emptiness
     * check, and the addresses are equal as strings. Two distinct GATT objects for the same
     * address therefore count as the same.
     */
    public boolean isSameGattAndNoNull(BluetoothGatt bluetoothGatt, BluetoothGatt gatt) {
        if (bluetoothGatt == null || gatt == null) {
            return false;
        }

        BluetoothDevice device1 = bluetoothGatt.getDevice();
        BluetoothDevice device2 = gatt.getDevice();

        if (device1 == null || device2 == null) {
            return false;
        }

        String address1 = device1.getAddress();
        String address2 = device2.getAddress();

        if (StringUtils.isEmpty(address1)) {
            return false;
        }

        if (StringUtils.isEmpty(address2)) {
            return false;
        }
        if (address1.equals(address2)) {
            return true;
        }
        return false;
    }

    public Context getContext() {
        return context;
    }
}
