/*
 * Runs a firmware upgrade through the GATT DFU adapter. startUpgrade either fetches and downloads
 * firmware through RDFileDownloadUtil or pushes the next queued file, and the adapter callback
 * then moves through reconnecting, configuring and starting the OTA procedure. Downloaded files
 * wait in mDatas sorted by type. sendDataToUpgrade moves the head into mUpgradeBean and marks the
 * state as upgrading, and that state is cleared only when the process reports completion or on
 * release, so each finished file lets the next startUpgrade take the next one. Results go out
 * through static FirewareOtaCallBack calls, and stopUpgrade tears down the queue and the adapter.
 */
package com.valneza.steren.sdk.ota.impl.rd;

import com.valneza.steren.App;
import com.valneza.steren.constant.AppConstant;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.device.activity.ShareFirmwareActivity;
import com.valneza.steren.sdk.bean.base.constans.RDFirmwareBean;
import com.valneza.steren.sdk.callback.FirewareOtaCallBack;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.sdk.ota.biz.IOTADelegate;
import com.valneza.steren.util.ActivityManager;
import com.valneza.steren.util.BuildVersionUtil;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;
import com.rd.rdutils.LogUtils;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 瑞昱OTA升级实现类
 */
public class RDOTAManager implements IOTADelegate {
    private final String TAG = getClass().getSimpleName() + "--->>>";
    /**
     * Set by stopUpgrade so a download that finishes afterwards does not start flashing.
     */
    private boolean isStop = false;
    private RDFileDownloadUtil mDownloadUtil;
    private List<RDFirmwareBean> mDatas;
    private RDFirmwareBean mUpgradeBean;
    GattDfuAdapter mDfuAdapter;
    private final int STATUS_NONE = 0;
    private final int STATUS_UPGRADING = 1;
    /**
     * STATUS_UPGRADING means mUpgradeBean holds the file currently being flashed.
     */
    private int status = STATUS_NONE;
    private DfuConfig mDfuConfig;
    private OtaDeviceInfo mOtaDeviceInfo;

    public RDOTAManager() {
        mDownloadUtil = new RDFileDownloadUtil();
        mDatas = new ArrayList<>();
        mDfuAdapter = GattDfuAdapter.getInstance(App.getInstance());
    }

    @Override
    public void startUpgrade() {
        isStop = false;
        // In test builds with the share screen on top, the queue is skipped; mUpgradeBean is
        // cleared so initDfuConfig falls back to the fixed bin file.
        if (BuildVersionUtil.isInTest() && ActivityManager.isTopActivity(ShareFirmwareActivity.class)) {
            mUpgradeBean = null;
            mDfuAdapter.initialize(dfuHelperCallback);
        } else {
            // With an empty queue, an upgrade in progress is retried with the same file; otherwise
            // new firmware is fetched and downloaded first.
            if (mDatas == null || mDatas.isEmpty()) {
                if (status == STATUS_UPGRADING) {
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
    }

    private void sendDataToUpgrade() {
        // Precondition: mDatas is non-empty when not upgrading, since get(0) would throw; while
        // upgrading, the current bean is kept so a repeat call retries the same file.
        if (status != STATUS_UPGRADING) {
            mUpgradeBean = mDatas.get(0);
            mDatas.remove(0);
            status = STATUS_UPGRADING;
        }
        // Initialising with the callback starts the state flow handled in onStateChanged.
        mDfuAdapter.initialize(dfuHelperCallback);
    }

    @Override
    public void stopUpgrade() {
        isStop = true;
        release();
    }


    private IOTADelegate.OnUpgradeListener<RDFirmwareBean> mDownloadListener = new OnUpgradeListener<RDFirmwareBean>() {
        @Override
        public void onDownLoadFinish(List<RDFirmwareBean> datas) {
            if (datas != null && datas.size() != 0) {
                // Downloads only fill an empty queue; if files are still queued, the new list is
                // ignored and the old queue continues.
                if (mDatas.isEmpty()) {
                    mDatas.addAll(datas);
                    // Ascending by type, so lower types flash first; e.g. types 3, 1, 2 are queued
                    // as 1, 2, 3.
                    Collections.sort(mDatas, (bean, bean1) -> (bean.getType() - bean1.getType()));
                    LogUtil.d(TAG + "获取到固件信息数量:" + datas.size());
                }
                if (isStop) return;
                sendDataToUpgrade();
            } else {
                FirewareOtaCallBack.onError(-3, "文件下载失败");
            }
        }

        @Override
        public void onFail(int code, String errMsg) {
            // Server code 217 is reported as -4 with its own message; every other failure is
            // reported as -3.
            if (code == 217) {
                FirewareOtaCallBack.onError(-4, "已经是最新版本");
            } else {
                LogUtil.d(TAG + "下载文件失败....");
                FirewareOtaCallBack.onError(-3, "文件下载失败");
            }
        }

        @Override
        public void onDownLoadStart() {

        }
    };


    /**
     * Clears the queue and status, so the next startUpgrade fetches firmware afresh, then shuts
     * the adapter down.
     */
    private void release() {
        mDatas.clear();
        mUpgradeBean = null;
        status = STATUS_NONE;
        if (mDfuAdapter != null) {
            mDfuAdapter.disconnect();
            mDfuAdapter.abort();
            mDfuAdapter.destroy();
        }
    }


    private DfuAdapter.DfuHelperCallback dfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int curState) {
            super.onStateChanged(curState);
            LogUtils.e(TAG + " onStateChanged()----->" + curState);
            // The state is handled later through CommonUtil.postDelayed rather than inside the
            // adapter callback; states not listed are ignored.
            CommonUtil.postDelayed(() -> {
                switch (curState) {
                    // State 258 is handled the same way as 4096.
                    case 258:
                    case 4096://重新连接设备
                        connectRemoteDevice();
                        break;
                    case 527://配置升级信息并开始升级
                        initDfuConfig();
                        break;
                }

            });

        }

        @Override
        public void onError(int type, int errCode) {
            super.onError(type, errCode);
            LogUtils.e(TAG + " onError()----->" + errCode);
            // Every adapter error is forwarded with the adapter's own code.
            FirewareOtaCallBack.onError(errCode, "升级失败");
        }

        @Override
        public void onProgressChanged(DfuProgressInfo info) {
            super.onProgressChanged(info);
            FirewareOtaCallBack.onProgress(info.getTotalProgress());
        }

        @Override
        public void onProcessStateChanged(int processState, Throughput throughput) {
            super.onProcessStateChanged(processState, throughput);
            // Only completion clears the status; an interruption leaves it at upgrading, so the
            // next startUpgrade resends the same mUpgradeBean.
            if (processState == 258) {//升级完成
                status = STATUS_NONE;
                FirewareOtaCallBack.onStop(0);
            } else if (processState == 260) {//升级中断
                FirewareOtaCallBack.onStop(-1);
            } else if (processState == 520) {//OTA连接成功
                ConnectManager.getInstance().connected();
            }

        }

        @Override
        public void onTargetInfoChanged(OtaDeviceInfo deviceInfo) {
            super.onTargetInfoChanged(deviceInfo);
            LogUtils.e(TAG + " onTargetInfoChanged()----->" + deviceInfo.getProtocolType());
        }
    };

    /**
     * 回连连接
     */
    public void connectRemoteDevice() {
        // Connects to the stored device address with no automatic reconnect attempts.
        ConnectParams.Builder builder = new ConnectParams.Builder()
                .address(AppLocalData.getInstance().getAddress())
                .reconnectTimes(0);
        //连接当前设备
        mDfuAdapter.connectDevice(builder.build());
    }

    /**
     * 初始化Config
     */
    private void initDfuConfig() {
        mDfuConfig = new DfuConfig();
        // Uses the protocol type the adapter reports, or 0 when it has no device info.
        mOtaDeviceInfo = mDfuAdapter.getOtaDeviceInfo();
        if (mOtaDeviceInfo != null) {
            mDfuConfig.setProtocolType(mOtaDeviceInfo.getProtocolType());
        } else {
            mDfuConfig.setProtocolType(0);
        }
        OtaModeInfo priorityWorkMode = mDfuAdapter.getPriorityWorkMode(0);
        mDfuConfig.setOtaWorkMode(priorityWorkMode.getWorkmode());
        mDfuConfig.setChannelType(0);
        // Without a queued bean, the fixed file in the firmware folder is flashed.
        if (mUpgradeBean != null) {
            mDfuConfig.setFilePath(mUpgradeBean.getFilePath());
        } else {
            String filePath = AppConstant.getFirmwareBinFile() + "/RDR107A.bin";
            mDfuConfig.setFilePath(filePath);
        }
        // Automatic activation and breakpoint resume are on, and version and battery checks are
        // off.
        mDfuConfig.setAutomaticActiveEnabled(true);
        mDfuConfig.setBreakpointResumeEnabled(true);
        mDfuConfig.setVersionCheckEnabled(false);
        mDfuConfig.setBatteryCheckEnabled(false);
        mDfuConfig.setAddress(AppLocalData.getInstance().getAddress());
        // Passes -1 as the file indicator.
        startOta(-1);
    }

    /**
     * 开始OTA
     */
    private void startOta(int fileIndicator) {
        // With no device info from the adapter the procedure is not started, even though a config
        // was built.
        if (mDfuConfig == null || mOtaDeviceInfo == null) {
            LogUtils.e(TAG + " startOta--------------->null");
            return;
        }
        mDfuConfig.setFileIndicator(fileIndicator);
        mDfuAdapter.startOtaProcedure(mDfuConfig, mOtaDeviceInfo, true);// 开始升级
    }
}
