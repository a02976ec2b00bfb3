/*
 * Runs a debug over-the-air update as a queue of packages. startUpgrade asks the download utility
 * for package info, the download listener stores and sorts the packages, and sendDataToUpgrade
 * passes them one at a time to a single OtaUpdate. After a package succeeds with more still
 * queued, the device is disconnected, and the connect callback sends the next package once a
 * connection is reported again. A package of type 1 sets hasFirmware, so the next startUpgrade
 * checks versions instead of sending. The flags isStart and isStop, together with status, decide
 * whether each callback acts, and release resets the queue and status.
 */
package com.valneza.steren.debug;

import com.veldetra.sdk.bean.OtaBean;
import com.veldetra.sdk.ota.OtaUpdate;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.callback.FirewareOtaCallBack;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DebugOTAManager {
    private final String TAG = getClass().getSimpleName() + "--->>>";

    /**
     * Lazily created single instance; getInstance does no locking.
     */
    private static DebugOTAManager instance;
    private List<OtaBean> mDatas;
    private OtaBean mUpgradeBean;
    private OtaUpdate mOtaUpdate;

    /**
     * Set when the package just taken from the queue has type 1; while true, startUpgrade only
     * runs the delayed version check and returns.
     */
    private boolean hasFirmware = false;
    private int mCheckPackageCount = 1;
    private int mCheckPackageMaxCount = 3;

    /**
     * Set by stopUpgrade and cleared by startUpgrade; the download listener and
     * checkFirmwareSuccess return early while it is set.
     */
    private boolean isStop = false;

    /**
     * Lifecycle of the current package: NONE until one is taken from the queue, UPGRADING while it
     * is sent, and END after onSuccess or onFail; release returns it to NONE. While UPGRADING,
     * sendDataToUpgrade resends mUpgradeBean instead of dequeuing.
     */
    private final int STAUS_NONE = 0;
    private final int STAUS_END = 2;
    private final int STAUS_UPGRADING = 1;
    private int status = STAUS_NONE;
    /**
     * True from startUpgrade until the run finishes or is stopped; onConnected ignores connections
     * while it is false.
     */
    private boolean isStart = false;
    private boolean isUpdateing = false;

    public DebugOTAManager() {
        mDownloadUtil = DebugAntFileDownloadUtil.getInstance();
        mDatas = new ArrayList<>();
        mOtaUpdate = new OtaUpdate();
        // The connect callback is registered once here, so reconnects drive the queue for the
        // whole life of the instance.
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
    }

    public static DebugOTAManager getInstance() {
        if (instance == null) {
            instance = new DebugOTAManager();
        }
        return instance;
    }

    private DebugAntFileDownloadUtil mDownloadUtil;

    public void setDeviceName(String deviceName) {
        mDownloadUtil.setDeviceName(deviceName);
    }

    /**
     * Chooses among three paths: version check if a type-1 package was just sent; download when
     * the queue is empty and nothing is in progress; otherwise send. Example: a first call with an
     * empty queue and status NONE downloads, and the download listener then sends the first
     * package.
     */
    public void startUpgrade() {
        isStart = true;
        isStop = false;
        if (hasFirmware) {
            LogUtil.d(TAG + "检查固件是否升级成功");
            // Waits 2000 ms before comparing the reported firmware version with the package.
            CommonUtil.postDelayed(this::checkFirmwareSuccess, 2000);
            return;
        }

        if (mDatas == null || mDatas.isEmpty()) {
            if (status == STAUS_UPGRADING) {
                sendDataToUpgrade();
            } else {
                mDownloadUtil.setCallBack(mDownloadListener);
                mDownloadUtil.getFirmwareUpdateInfo();
            }
        } else {
            sendDataToUpgrade();
        }
        LogUtil.d(TAG + "开始更新...");
    }

    /**
     * When status is not UPGRADING the queue must be non-empty, or get(0) throws. Example: with a
     * queue of types [0, 1], the first call takes type 0 and leaves hasFirmware false; the next
     * call takes type 1 and sets it true.
     */
    private void sendDataToUpgrade() {
        if (status != STAUS_UPGRADING) {
            mUpgradeBean = mDatas.get(0);
            hasFirmware = mUpgradeBean.getType() == 1;
            mDatas.remove(0);
            status = STAUS_UPGRADING;
        }

        isUpdateing = true;
        // The callback is set again on every send because release sets it to null.
        mOtaUpdate.setOtaUpdateCallBack(mOtaUpdateCallBack);
        mOtaUpdate.startOtaUpgrade(mUpgradeBean);
    }

    public void stopUpgrade() {
        isStop = true;
        isStart = false;
        // stopOtaUpgrade is called only when OtaUpdate reports an upgrade in progress; release
        // runs in every case.
        if (mOtaUpdate.isUpgrading()) {
            mOtaUpdate.stopOtaUpgrade();
        }
        release();
    }

    private void release() {
        mDatas.clear();
        hasFirmware = false;
        mUpgradeBean = null;
        status = STAUS_NONE;
        mOtaUpdate.setOtaUpdateCallBack(null);
    }

    private OtaUpdateCallBack mOtaUpdateCallBack = new OtaUpdateCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess() {
            // On success with an empty queue the run is reported finished with code 0 and
            // released. Otherwise the device is disconnected, and onConnected sends the next
            // package.
            isUpdateing = false;
            status = STAUS_END;
            if (mDatas.isEmpty()) {
                isStart = false;
                LogUtil.d(TAG + "升级全部完成了....");
                FirewareOtaCallBack.onStop(0);
                release();
            } else {
                String address = AppLocalData.getInstance().getAddress();
                String mAntDeviceCompany = AppLocalData.getInstance().getCompany();
                HBManager.getInstance().disconnectDevice(address, mAntDeviceCompany);
            }
        }

        @Override
        public void onFail(int errorCode) {
            // Any failure ends the whole run: the code is forwarded with a fixed message, and
            // release drops every package still queued.
            isUpdateing = false;
            status = STAUS_END;
            switch (errorCode) {
                case -2:
                    FirewareOtaCallBack.onError(errorCode, "数据为空");
                    break;
                case -1:
                    FirewareOtaCallBack.onError(errorCode, "未连接");
                    break;
                case 2:
                    FirewareOtaCallBack.onError(2, "超过最大次数");
                    break;
                case 3:
                    FirewareOtaCallBack.onError(3, "无升级过程");
                    break;
                case 4:
                    FirewareOtaCallBack.onError(4, "其他");
                    break;
                case 5:
                    FirewareOtaCallBack.onError(5, "存在重传数据");
                    break;
                // Codes without a case are forwarded unchanged with a generic message.
                default:
                    FirewareOtaCallBack.onError(errorCode, "error");
                    break;
            }
            release();
        }

        @Override
        public void onProgress(int progress) {

            // Progress values are passed on unchanged.
            FirewareOtaCallBack.onProgress(progress);
        }
    };

    private final ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected() {
            // When OtaUpdate still reports an upgrade, the interrupted package is resumed.
            // Otherwise the next package is sent, and because status is END at that point,
            // sendDataToUpgrade takes a new head of the queue.
            if (!isStart) return;
            if (mOtaUpdate.isUpgrading()) {
                mOtaUpdate.resume();
            } else {
                if (mDatas.isEmpty()) {
                    isStart = false;
                    return;
                }
                sendDataToUpgrade();
            }

        }

        @Override
        public void onDisconnected() {

        }
    };

    private DebugAntFileDownloadUtil.OnUpgradeListener mDownloadListener = new DebugAntFileDownloadUtil.OnUpgradeListener() {
        @Override
        public void onDownLoadFinish(List<OtaBean> list) {
            // A null or empty list reports -3 and sends nothing.
            if (list == null || list.size() == 0) {
                FirewareOtaCallBack.onError(-3, "文件下载失败");
                return;
            }
            // The list is added only when the queue is empty, so a repeated result does not
            // duplicate packages. It is sorted by ascending type, so types 1, 0, 2 are sent as 0,
            // 1, 2.
            if (mDatas.isEmpty()) {
                mDatas.addAll(list);
                Collections.sort(mDatas, (bean, bean1) -> bean.getType() - bean1.getType());
                LogUtil.d(TAG + "获取到固件信息数量:" + list.size());
            }

            // A stop that arrives during the download keeps the list but sends nothing.
            if (isStop) return;

            sendDataToUpgrade();
        }

        @Override
        public void onDownLoadStart() {

        }

        @Override
        public void onFail(int errorCode, String errorMessage) {
            // Download code 217 is reported as -4, and every other download failure as -3.
            if (errorCode == 217) {
                FirewareOtaCallBack.onError(-4, "已经是最新版本");
            } else {
                LogUtil.d(TAG + "下载文件失败....");
                FirewareOtaCallBack.onError(-3, "文件下载失败");
            }
        }
    };

    /**
     * mUpgradeBean is non-null here because release clears it together with hasFirmware. Versions
     * are compared ignoring case. A mismatch reports error 4 and releases. A match with an empty
     * queue reports code 0. A match with more queued clears hasFirmware and calls startUpgrade
     * again after 3 s, which sends the next package.
     */
    private void checkFirmwareSuccess() {
        if (isStop) return;
        String firmwareVersion = DataManager.getFrimwareVersion();
        if (!mUpgradeBean.getVersion().equalsIgnoreCase(firmwareVersion)) {
            isStart = false;
            FirewareOtaCallBack.onError(4, "其他");
            release();
            return;
        }

        if (mDatas.isEmpty()) {
            isStart = false;
            FirewareOtaCallBack.onStop(0);
        } else {
            hasFirmware = false;
            CommonUtil.postDelayed(() -> startUpgrade(), 3 * 1000);
        }

    }

}
