/*
 * Runs the find-device screen. Before a scan it checks location permission, Bluetooth and the
 * location service, then gathers and sorts the devices reported by scan callbacks. It drives
 * connect, automatic reconnect and bind, pushing SCAN_START, SCAN_DEVICE or SCAN_END to the view.
 * isScanDevice blocks overlapping scans and is cleared by scanStop, connected or a disconnect that
 * is not ignored. bleDevice keeps the last chosen device, which disconnect, reconnect and bind act
 * on. Every call to the view is guarded by isViewAttached.
 */
package com.valneza.steren.moudle.scan.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.scan.model.FindDeviceModel;
import com.valneza.steren.moudle.scan.model.FindDeviceModelImpl;
import com.valneza.steren.moudle.scan.view.IFindDeviceView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.BLEDevice;
import com.valneza.steren.sdk.bean.base.BLEDeviceComparator;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.BluetoothUtil;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.DeviceUtils;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.permission.BasePermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FindDevicePresenter extends BasePresenter<IFindDeviceView> implements IFindDevicePresenter {

    private final String TAG = getClass().getSimpleName() + "--->>>";

    /**
     * Display states handed to the view's setDisplayUI.
     */
    public static final int SCAN_START = 0;
    public static final int SCAN_DEVICE = 1;
    public static final int SCAN_END = 2;

    /**
     * On non-Samsung devices the first requestLocationPermissions call only clears this flag and
     * requests nothing.
     */
    private boolean isFirst = true;
    /**
     * Lets scanDevice switch the view to SCAN_DEVICE once per scan; scanStart resets it.
     */
    private boolean isHasDevice;
    private boolean isScanDevice;
    private BLEDevice bleDevice;
    /**
     * Reconnect limit. After a failed connect the count goes 0→1, 1→2 and 2→3, with a retry each
     * time; the next failure at 3 shows the dialog. That allows four attempts in all.
     */
    private static final int DISCONNECTED_MAX = 3;
    private int mDisconnectedCount;
    private FindDeviceModel mFindDeviceModelImpl = new FindDeviceModelImpl();

    public List<BLEDevice> getList() {
        // Returns the live list itself, so callers see later sorts and clears.
        return list;
    }

    private List<BLEDevice> list = new ArrayList<>();

    @Override
    public void startScanDevice(Activity activity, String clientId) {
        LogUtil.d(TAG+"蓝牙开启，onOpen()");

        //判断权限是否开启
        ArrayList<String> permissionlist = AppPermissionsManager.checkLocationPermissions(activity);
        // A non-empty result lists missing permissions; the view is asked to request them and this
        // attempt ends.
        if (permissionlist != null && permissionlist.size() > 0) {
            LogUtil.e(TAG+"权限未开启，本次扫描结束");
            if (isViewAttached())
                getView().requestLocationPermission(permissionlist);
            return;
        }
        //判断蓝牙是否打开
        if (!BluetoothUtil.isOpen()) {
            LogUtil.e(TAG+"蓝牙未开启，本次扫描结束");
            if (isViewAttached()) {
                getView().setDisplayUI(SCAN_END);
                getView().openBLE();
            }
            return;
        }
        //判断位置服务是否打开
        if (!AppUtil.isOpenLocationServer(activity)) {
            LogUtil.e(TAG+"位置服务未开启，本次扫描结束");
            // Opens location settings and ends the attempt without changing the display state.
            AppUtil.openGPS(activity, 260);
            return;
        }

        //如果正在扫描，则return
        if (isScanDevice) {
            LogUtil.e("正在扫描，则返回");
            return;
        }

        if (isViewAttached()) {
            getView().setDisplayUI(SCAN_START);
            getView().updateScanUI();
        }

        // Cleared before scanning so devices from an earlier scan are not mixed in.
        list.clear();
        isScanDevice = true;

        //设备已连接时，先进行解绑
        if (HBManager.getInstance().isConnected()) {
            LogUtil.e("设备已连接，进行解绑操作");
            disconnectDevice();
        }

        mFindDeviceModelImpl.startScanDevice();
    }

    @Override
    public void stopScanDevice() {
        LogUtil.d(TAG+"停止扫描");
        mFindDeviceModelImpl.stopScanDevice();
    }


    @Override
    public void connectDevice(BLEDevice bleDevice) {
        // Stored before the null check, so a null argument also clears the remembered device.
        this.bleDevice = bleDevice;
        if (bleDevice == null) {
            LogUtil.e("设备是空的");
            return;
        }

        // A user-chosen connect starts a fresh retry count; reconnects use the other overload,
        // which keeps the count.
        mDisconnectedCount = 0;

        AppLocalData.getInstance().setTempDeviceName(bleDevice.getDeviceName());
        connectDevice(bleDevice.getAddress(), bleDevice.getCompany());
    }

    @Override
    public void connectDevice(String address, String company) {
        if (TextUtils.isEmpty(address)) {
            LogUtil.e("地址是空的");
            return;
        }
        if (TextUtils.isEmpty(company)) {
            LogUtil.e("厂商是空的");
            return;
        }
        // Any running scan is stopped before connecting.
        stopScanDevice();
        mFindDeviceModelImpl.connectDevice(address, company);
    }

    @Override
    public void disconnectDevice() {
        if (bleDevice == null) {
            LogUtil.e("设备是空的");
            return;
        }
        if (TextUtils.isEmpty(bleDevice.getAddress())) {
            LogUtil.e("地址是空的");
            return;
        }
        if (TextUtils.isEmpty(bleDevice.getCompany())) {
            LogUtil.e("厂商是空的");
            return;
        }
        mFindDeviceModelImpl.disconnectDevice(bleDevice.getAddress(), bleDevice.getCompany());
    }

    @Override
    public void bindDevice() {
        // The view moves on whether or not a device is saved; only the saving is skipped.
        if (bleDevice == null || TextUtils.isEmpty(bleDevice.getDeviceName())) {
            LogUtil.e("设备是空的");
            if (isViewAttached())
                getView().jumpToNextActivity();
            return;
        }
        mFindDeviceModelImpl.bindDevice(bleDevice);

        if (isViewAttached()) getView().jumpToNextActivity();
    }

    @Override
    public void requestLocationCallBack(Activity activity, String packageName) {
        if (!AppUtil.isOpenLocationServer(activity)) {
            if (isViewAttached()) {
                getView().setDisplayUI(SCAN_END);
            }
            return;
        }
        startScanDevice(activity, packageName);
    }

    @Override
    public void requestLocationPermissions(final Activity activity) {
        if (isViewAttached()) {
            getView().setDisplayUI(SCAN_END);
        }
        // Requests the location permission group on Samsung devices, or on any call after the
        // first. The callback acts only when all permissions were granted.
        if (DeviceUtils.isSamsung() || !isFirst) {
            XXPermissions.with(activity)
                    .permission(BasePermissions.Group.LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all)
                                XXPermissions.startPermissionActivity(activity, permissions);
                        }
                    });
        } else {
            isFirst = false;
        }
    }

    @Override
    public void scanStart() {
        LogUtil.d("开始扫描....");
        // A new scan empties the list and the adapter and re-arms the first-device display switch.
        list.clear();
        isHasDevice = false;

        if (isViewAttached())
            getView().clearData();
    }

    @Override
    public void scanDevice(BLEDevice device) {
        LogUtil.d("扫描到设备，device.toString() = " + device.toString());
        // Each report is appended without checking for an existing entry, then the whole list is
        // re-sorted with BLEDeviceComparator.
        list.add(device);
        Collections.sort(list, new BLEDeviceComparator());
        if (isViewAttached())
            getView().notifyNewDataAdapter();

        if (!isHasDevice) {
            isHasDevice = true;
            if (isViewAttached())
                getView().setDisplayUI(SCAN_DEVICE);
        }
    }

    @Override
    public void scanStop() {
        LogUtil.d("结束扫描....");
        // Clearing the flag lets the next startScanDevice begin a scan.
        isScanDevice = false;
        if (isViewAttached()) {
            getView().setDisplayUI(SCAN_END);
        }
    }

    @Override
    public void connecting() {
        LogUtil.d("连接中");
        if (isViewAttached()) {
            getView().showConnectingDialog();
        }
    }

    @Override
    public void connected() {
        LogUtil.d("连接成功");
        isScanDevice = false;
        if (isViewAttached()) {
            getView().showConnectedDialog();
        }
    }

    @Override
    public void disconnected() {
        // A disconnect while Bluetooth is on and a scan is running is ignored; this covers the
        // disconnect startScanDevice requests after setting isScanDevice.
        if (BluetoothUtil.isOpen() && isScanDevice) {
            LogUtil.e("扫描中断开已连接设备...");
            return;
        }
        LogUtil.e("连接失败");
        isScanDevice = false;
        // The dialog appears and the count resets when Bluetooth is off, retries are used up, no
        // device is remembered, or isRDDevice() is true.
        if (!BluetoothUtil.isOpen() || mDisconnectedCount >= DISCONNECTED_MAX || bleDevice == null

         || isRDDevice()

        ) {
            mDisconnectedCount = 0;
            if (isViewAttached()) {
                getView().showDisconnectedDialog();
            }
        }else{
            mDisconnectedCount++;
            if(isRDDevice()){
                // Reconnects after a 1500 ms delay.
                CommonUtil.postDelayed(()->{
                    connectDevice(bleDevice.getAddress(), bleDevice.getCompany());
                },1500);
            }else{
                connectDevice(bleDevice.getAddress(), bleDevice.getCompany());
            }

        }
    }
}
