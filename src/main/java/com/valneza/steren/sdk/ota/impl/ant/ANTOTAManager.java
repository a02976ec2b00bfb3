/*
 * Runs an ANT device upgrade as a queue of items. It asks AntFileDownloadUtil for update info and
 * files, sorts the resulting items by type, and sends them one at a time through OtaUpdate. When
 * an item succeeds and more remain, it forces a disconnect, and the connect callback sends the
 * next item, or resumes an interrupted one, when the device reconnects. If startUpgrade is called
 * after a firmware item (type 1) was sent, it first compares the device's reported firmware
 * version with that item. The queue, status and counters are shared by all callbacks and are
 * cleared by release on completion, failure or stop.
 */
package com.valneza.steren.sdk.ota.impl.ant;

import com.veldetra.sdk.bean.OtaBean;
import com.veldetra.sdk.ota.OtaUpdate;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.callback.FirewareOtaCallBack;
import com.valneza.steren.sdk.ota.biz.IOTADelegate;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ANTOTAManager implements IOTADelegate {
    private final String TAG = getClass().getSimpleName() + "--->>>";
    private List<OtaBean> mDatas;
    private OtaUpdate mOtaUpdate;
    private AntFileDownloadUtil mDownloadUtil;

    private boolean hasFirmware = false;
    /**
     * mCurrentCount is the 1-based position of the item being sent and mMaxCount the queue size at
     * download time; both go to FirewareOtaCallBack.onStart together with mFileType.
     */
    private int mCurrentCount = 0;
    private int mMaxCount = 0;
    /**
     * Type of the current item; it is 1 when idle.
     */
    private int mFileType = 1;
    private OtaBean mUpgradeBean;
    private boolean isStop = false;

    /**
     * NONE means idle, UPGRADING means an item has been taken from the queue and is being sent,
     * and END means OtaUpdate has reported success or failure for that item.
     */
    private final int STATUS_NONE = 0;
    private final int STATUS_END = 2;
    private final int STATUS_UPGRADING = 1;
    private int status = STATUS_NONE;
    /**
     * isStart gates the connect callback, so reconnections only continue an upgrade that is
     * running; isStop blocks continuation after stopUpgrade.
     */
    private boolean isStart = false;

    private OtaUpdateCallBack mOtaUpdateCallBack = new OtaUpdateCallBack() {
        @Override
        public void onStart() {
            FirewareOtaCallBack.onStart(mCurrentCount, mMaxCount, mFileType);
        }

        @Override
        public void onSuccess() {
            // Leaving UPGRADING makes the next sendDataToUpgrade take a new item from the queue
            // instead of resending this one.
            status = STATUS_END;
            // The current item was already removed from the queue, so an empty queue here means
            // the last item just finished.
            if (mDatas.isEmpty()) {
                isStart = false;
                LogUtil.d(TAG + "升级全部完成了....");
                FirewareOtaCallBack.onStop(0);
                release();
            } else {
                //强制断开连接   断开成功，在连接的回调里面继续升级
                String address = AppLocalData.getInstance().getAddress();
                String company = AppLocalData.getInstance().getCompany();
                HBManager.getInstance().disconnectDevice(address, company);
            }
        }

        @Override
        public void onFail(int i) {
            status = STATUS_END;
            // Known codes get a fixed message and any other code is passed through with generic
            // text; release then empties the queue, so the remaining items are dropped.
            switch (i) {
                case -2:
                    FirewareOtaCallBack.onError(-2, "数据为空");
                    break;
                case -1:
                    FirewareOtaCallBack.onError(-1, "未连接");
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
                default:
                    FirewareOtaCallBack.onError(i, "error");
                    break;
            }
            release();
        }

        @Override
        public void onProgress(int i) {
            FirewareOtaCallBack.onProgress(i);
        }
    };

    /**
     * 连接回调
     */
    private final ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnected() {
            // Reconnections are ignored unless an upgrade is active.
            if (!isStart) {
                return;
            }
            // If OtaUpdate still reports an unfinished transfer, it is resumed rather than
            // restarted.
            if (mOtaUpdate.isUpgrading()) {
                //断点续传
                mOtaUpdate.resume();
            } else {
                if (mDatas.isEmpty()) {
                    isStart = false;
                    return;
                }
                //继续升级
                sendDataToUpgrade();
            }
        }

        @Override
        public void onDisconnected() {
            //断开连接
        }

        @Override
        public void onConnecting() {
            //重连中...
        }
    };

    private OnUpgradeListener<OtaBean> mDownloadListener = new OnUpgradeListener<OtaBean>() {
        @Override
        public void onDownLoadStart() {

        }

        @Override
        public void onDownLoadFinish(List<OtaBean> list) {

            // A null or empty result is reported as a download failure with code -3.
            if (list == null || list.size() == 0) {
                FirewareOtaCallBack.onError(-3, "文件下载失败");
            } else {

                // The queue is filled only when empty, so a repeated finish does not add
                // duplicates. Sorting by ascending type puts firmware first, e.g. types 3, 1, 2
                // become 1, 2, 3.
                if (mDatas.isEmpty()) {
                    mDatas.addAll(list);
                    mMaxCount = mDatas.size();
                    Collections.sort(mDatas, (o1, o2) -> o1.getType() - o2.getType());
                    LogUtil.d(TAG + "获取到固件信息数量:" + list.size());
                }

                // After a stop, the downloaded items are queued but nothing is sent.
                if (isStop) {
                    return;
                }
                sendDataToUpgrade();
            }
        }

        @Override
        public void onFail(int errorType, String errorMsg) {
            // Code 217 from the download stage is reported to callers as -4; every other failure
            // becomes -3.
            if (errorType == 217) {
                //已经是最新版本了
                FirewareOtaCallBack.onError(-4, "已经是最新版本");
            } else {
                LogUtil.d(TAG + "下载文件失败....");
                FirewareOtaCallBack.onError(-3, "文件下载失败");
            }
        }
    };

    /**
     * The connect callback is registered here so that reconnections can drive the queue.
     */
    public ANTOTAManager() {
        mDownloadUtil = AntFileDownloadUtil.getInstance();
        mDatas = new ArrayList<>();
        mOtaUpdate = new OtaUpdate();
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
    }

    @Override
    public void startUpgrade() {
        isStart = true;
        isStop = false;
        // A set flag means the last item sent was firmware, so its result is checked after a
        // 2-second delay before anything else happens.
        if (hasFirmware) {
            //检查上一次固件升级时候是否成功
            LogUtil.d(TAG + "检查固件是否升级成功");
            CommonUtil.postDelayed(() -> checkFirmwareSuccess(), 2000);
        } else {
            // Update info is fetched only when nothing is queued and no item is mid-upgrade;
            // otherwise the queue continues, which resends an item still in progress.
            if ((mDatas == null || mDatas.isEmpty()) && status != STATUS_UPGRADING) {
                mDownloadUtil.setCallBack(mDownloadListener);
                mDownloadUtil.getFirmwareUpdateInfo();
            } else {
                //去升级
                sendDataToUpgrade();
            }
        }
        LogUtil.d(TAG + "开始更新...");
    }

    private void sendDataToUpgrade() {
        // The next item is taken from the head of the queue only when none is in progress, so the
        // queue must be non-empty at that point; while UPGRADING, the same mUpgradeBean is sent
        // again.
        if (status != STATUS_UPGRADING) {
            //开始新升级 才会重新设置
            mUpgradeBean = mDatas.get(0);
            hasFirmware = mUpgradeBean.getType() == 1;
            mCurrentCount++;
            mFileType = mUpgradeBean.getType();
            mDatas.remove(0);
            status = STATUS_UPGRADING;
        }
        // The callback is set on every send because release clears it.
        mOtaUpdate.setOtaUpdateCallBack(mOtaUpdateCallBack);
        mOtaUpdate.startOtaUpgrade(mUpgradeBean);
    }

    @Override
    public void stopUpgrade() {
        isStop = true;
        isStart = false;
        // Only an active transfer is stopped, but release always empties the queue and resets the
        // counters.
        if (mOtaUpdate.isUpgrading()) {
            mOtaUpdate.stopOtaUpgrade();
        }
        release();
    }

    /**
     * Returns to the idle state: empty queue, no current item, counters at zero and file type 1.
     * isStart and isStop are left to the callers.
     */
    private void release() {
        mDatas.clear();
        hasFirmware = false;
        mUpgradeBean = null;
        status = STATUS_NONE;
        mOtaUpdate.setOtaUpdateCallBack(null);
        mCurrentCount = 0;
        mMaxCount = 0;
        mFileType = 1;
    }

    /**
     * 升级固件成功后 查询固件的版本 去判断
     */
    private void checkFirmwareSuccess() {
        // A stop during the 2-second delay cancels the check.
        if (isStop) return;
        String frimwareVersion = DataManager.getFrimwareVersion();
        // The device's reported firmware version is compared, ignoring case, with the version of
        // the item sent; a mismatch ends the whole upgrade with error 4.
        boolean isTargetVersion = mUpgradeBean.getVersion().equalsIgnoreCase(frimwareVersion);
        if (!isTargetVersion) {
            isStart = false;
            FirewareOtaCallBack.onError(4, "其他");
            release();
            return;
        }

        if (mDatas.isEmpty()) {
            //全部升级结束
            isStart = false;
            FirewareOtaCallBack.onStop(0);
        } else {
            //升完一个固件了
            hasFirmware = false;
            //三秒后继续升级
            CommonUtil.postDelayed(() -> startUpgrade(), 3000);
        }
    }

}
