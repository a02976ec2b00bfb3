/*
 * Runs one BLE scan at a time and passes on only devices whose names match a known watch model.
 * startScanDevice loads the SmartWatch list into a map keyed by upper-cased name, routes
 * ScanListener events to mCallBack and starts the library scan. Each found device is matched by
 * name prefix to get its company, deduplicated by address, copied into the app's BLEDevice and
 * sent to the app's ScanCallBack. The isScaning flag is changed both by start/stop and by the
 * library's onStart/onFinished events.
 */
package com.valneza.steren.sdk.manager;

import android.text.TextUtils;

import com.veldetra.sdk.bean.BLEDevice;
import com.veldetra.sdk.callback.biz.ScanCallBack;
import com.veldetra.sdk.callback.impl.listener.ScanListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.valneza.steren.bean.SmartWatch;
import com.valneza.steren.manager.CommonManager;
import com.valneza.steren.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScanManager {

    private final String TAG = getClass().getSimpleName() + "--->>>";

    private static ScanManager instance;

    private boolean isScaning;

    private List<String> stringList = new ArrayList<>();

    private Map<String, SmartWatch> mSmartWatchMap = new HashMap<>();

    private ScanManager() {
    }

    /**
     * Double-checked locking: the synchronized block is entered only while no instance exists yet.
     */
    public static ScanManager getInstance() {
        if (instance == null) {
            synchronized (ScanManager.class) {
                if (instance == null) {
                    instance = new ScanManager();
                }
            }
        }
        return instance;
    }

    private String getCompanyByName(String name) {
        // The name is upper-cased to match the upper-cased keys. Example: key "M1" and device name
        // "m120x" become "M120X", which starts with "M1", so that watch's company is returned. A
        // null name throws here; the throw is caught in onScanDeviceCallBack.
        SmartWatch smartWatch = findSmartWatch(name.toUpperCase());
        if (smartWatch != null) {
            return smartWatch.getCompany();
        }
        return null;
    }

    // 通过前缀 查询对应的SmartWatch
    private SmartWatch findSmartWatch(String name) {
        // Returns the first key that prefixes the name. HashMap iteration order is unspecified, so
        // if two keys both prefix a name, which one wins is not fixed.
        Iterator<String> watches = mSmartWatchMap.keySet().iterator();
        while (watches.hasNext()) {
            String key = watches.next();
            if (name.startsWith(key)) {
                return mSmartWatchMap.get(key);
            }
        }
        return null;
    }

    private void putCompanyByName(String name, SmartWatch smartWatch) {
        // Keys are upper-cased. Two watches whose names differ only in case collapse into one
        // entry, and the last one put wins.
        mSmartWatchMap.put(name.toUpperCase(), smartWatch);
    }


    private String getCompanyByNameTest(String name) {
        return getCompanyByName(name);
    }

    public boolean isScaning() {
        return isScaning;
    }

    public void startScanDevice() {
        // A second start while a scan is running is ignored, so the map and the seen-address list
        // are not cleared mid-scan.
        if (isScaning) return;
        isScaning = true;
        // Clearing both collections means each scan reports every matching device again, using the
        // current SmartWatch list.
        stringList.clear();
        mSmartWatchMap.clear();
        List<SmartWatch> smartWatchList = CommonManager.getSmartWatchList();
        if (smartWatchList != null && smartWatchList.size() > 0) {
            for (SmartWatch smartWatch : smartWatchList) {
                putCompanyByName(smartWatch.getName(), smartWatch);
            }
        }

        LogUtil.d(TAG + "开启扫描");
        com.valneza.steren.sdk.callback.ScanCallBack.onScanStart();
        // mCallBack is attached to the router before the library scan starts, so results from the
        // new scan are routed to it.
        ListenerRouter.from(ScanListener.class).setCallBack(mCallBack);
        com.veldetra.sdk.bluetooth.scan.ScanManager.getManager().startScanDevice();
    }

    public void stopScanDevice() {
        if (!isScaning) return;
        isScaning = false;
        LogUtil.d(TAG + "停止扫描");
        com.veldetra.sdk.bluetooth.scan.ScanManager.getManager().stopScanDevice();
        // The router callback is released after the scan stops, so results arriving afterwards no
        // longer reach mCallBack.
        ListenerRouter.from(ScanListener.class).release();
    }

    /**
     * 搜索的数据回调
     */
    private ScanCallBack mCallBack = new ScanCallBack() {
        @Override
        public void onFindDevice(BLEDevice device) {
            if (device == null) {
                return;
            }
            onScanDeviceCallBack(device);

        }

        @Override
        public void onFinished() {
            // A scan that finishes by itself resets the flag here, so a later startScanDevice is
            // not blocked even if stopScanDevice was never called.
            isScaning = false;
            com.valneza.steren.sdk.callback.ScanCallBack.onScanStop();
        }

        @Override
        public void onStart() {
            isScaning = true;
            com.valneza.steren.sdk.callback.ScanCallBack.onScanStart();
        }
    };

    private void onScanDeviceCallBack(BLEDevice device) {
        try {
            // The address is recorded only after a device matches, so each matching address is
            // reported once per scan.
            if (stringList.contains(device.getAddress())) {
                return;
            }
            String company = getCompanyByNameTest(device.getDeviceName());
            // Unmatched devices are not recorded, so each further report from them runs the prefix
            // lookup again.
            if (TextUtils.isEmpty(company)) return;
            stringList.add(device.getAddress());
            com.valneza.steren.sdk.bean.base.BLEDevice bleDevice = new com.valneza.steren.sdk.bean.base.BLEDevice();
            bleDevice.setDevice(device.getDevice());
            bleDevice.setDeviceName(device.getDeviceName());
            bleDevice.setRssi(device.getRssi());
            bleDevice.setCompany(company);
            bleDevice.setAddress(device.getAddress());
            com.valneza.steren.sdk.callback.ScanCallBack.onScanDevice(bleDevice);
        } catch (Exception e) {
            // Any failure while matching or copying drops just that device; the scan carries on.
            e.printStackTrace();
        }
    }


}
