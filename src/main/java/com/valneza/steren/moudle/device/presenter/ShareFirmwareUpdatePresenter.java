/*
 * Drives a firmware upgrade screen. startUpgrade has FirmwareUpdateModel check whether an upgrade
 * may begin, then reads the firmware file at the given path into an OtaBean and hands it to
 * OtaUpdate. OtaUpdate's events are passed to FirewareOtaCallBack's static methods, and the
 * presenter reacts when events reach mFirewareOtaCallBack, which is registered with
 * CallBackManager together with a connection listener. mStartClick and isSuccessed together track
 * whether an upgrade is running and whether it has ended, which blocks repeated starts and the
 * back button. A disconnect posts a single 120-second timeout that a reconnect cancels, and
 * unregisterCallBacks also drops a pending timeout.
 */
package com.valneza.steren.moudle.device.presenter;

import com.veldetra.sdk.bean.OtaBean;
import com.veldetra.sdk.ota.OtaUpdate;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.moudle.device.model.FirmwareUpdateModel;
import com.valneza.steren.moudle.device.model.FirmwareUpdateModelImpl;
import com.valneza.steren.moudle.device.view.IFirmwareUpdateView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.callback.FirewareOtaCallBack;
import com.valneza.steren.sdk.ota.impl.ant.OtaUtil;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;

public class ShareFirmwareUpdatePresenter extends BasePresenter<IFirmwareUpdateView> implements IShareFirmwareUpdatePresenter {
    private static LogUtil.Logger logger = LogUtil.Logger.getLogger(ShareFirmwareUpdatePresenter.class);
    /**
     * Last progress value shown; onStart sets it to -1 so the first report, even 0, reaches the
     * view.
     */
    private int mCurrentProgress = 0;
    private boolean isPostTimeOutRunnable = false; //是否已经发出了超时的任务
    /**
     * 1000 * 120 = 120000 ms, how long a disconnection may last before the upgrade is given up.
     */
    private long DELAY_TIME_OUT = 1000 * 120; //120s超时
    /**
     * Set true whenever an upgrade ends, by success, failure, error or stop; together with
     * mStartClick it means "started and not yet finished".
     */
    private boolean isSuccessed = false;
    /**
     * True from an accepted start until the upgrade ends; a second start is ignored while it is
     * set.
     */
    private boolean mStartClick = false;
    /**
     * Upgrade type from the last startUpgrade, passed on to FirewareOtaCallBack.onStart.
     */
    private int type;
    /**
     * Runs only if the device stays disconnected for DELAY_TIME_OUT; shows the timeout and stops
     * the upgrade, which also resets the flags.
     */
    private Runnable mTimeOutRunnable = () -> {
        if (isViewAttached()) {
            getView().showUpgradeTimeOut();
        }
        stopUpgrade();
    };

    /**
     * Forwards connect and disconnect to the presenter's own handlers; the connecting state is
     * ignored.
     */
    private ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnected() {
            ShareFirmwareUpdatePresenter.this.onConnected();
        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onDisconnected() {
            ShareFirmwareUpdatePresenter.this.onDisconnected();
        }
    };

    /**
     * Turns OtaUpdate's callbacks into FirewareOtaCallBack calls: start reports count 1 of 1 with
     * the stored type, and success becomes stop code 0.
     */
    private OtaUpdateCallBack mOtaUpdateCallBack = new OtaUpdateCallBack() {
        @Override
        public void onStart() {
            FirewareOtaCallBack.onStart(1, 1, type);
        }

        @Override
        public void onSuccess() {
            FirewareOtaCallBack.onStop(0);
        }

        @Override
        public void onFail(int errCode) {
            // Known SDK codes get a readable message (not connected, empty data, maximum attempts
            // exceeded, no upgrade in progress, other, retransmitted data present); any other
            // code, such as -4, passes through unchanged with "error", and onError then treats -4
            // specially.
            switch (errCode) {
                case -1:
                    FirewareOtaCallBack.onError(-1, "未连接");
                    break;
                case -2:
                    FirewareOtaCallBack.onError(-2, "数据为空");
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
                    FirewareOtaCallBack.onError(errCode, "error");
                    break;
            }
        }

        @Override
        public void onProgress(int progress) {
            FirewareOtaCallBack.onProgress(progress);
        }
    };

    /**
     * Logs each event and hands it to the presenter method of the same name.
     */
    private FirewareOtaCallBack.ICallBack mFirewareOtaCallBack = new FirewareOtaCallBack.ICallBack() {
        @Override
        public void onError(int errCode, String errMsg) {
            logger.d("errCode = " + errCode + ",errMsg = " + errMsg);
            ShareFirmwareUpdatePresenter.this.onError(errCode, errMsg);
        }

        @Override
        public void onStart(int currentCount, int maxCount, int fileType) {
            logger.d("开始升级");
            ShareFirmwareUpdatePresenter.this.onStart();
        }

        @Override
        public void onProgress(int progress) {
            logger.d("升级进度 = " + progress);
            ShareFirmwareUpdatePresenter.this.onProgress(progress);
        }

        @Override
        public void onStop(int code) {
            logger.d("升级结果 = " + code);
            ShareFirmwareUpdatePresenter.this.onStop(code);
        }
    };
    private FirmwareUpdateModel mFirmwareUpdateModel;
    private OtaUpdate mOtaUpdate;

    public ShareFirmwareUpdatePresenter() {
        mFirmwareUpdateModel = new FirmwareUpdateModelImpl();
        mOtaUpdate = new OtaUpdate();
        // Set once here, so every upgrade started through mOtaUpdate reports through
        // mOtaUpdateCallBack.
        mOtaUpdate.setOtaUpdateCallBack(mOtaUpdateCallBack);
    }

    @Override
    public void startUpgrade(String path,int type) {
        this.type = type;
        // The model decides whether an upgrade may begin, calling back either startUpgrade or
        // onFail.
        mFirmwareUpdateModel.startUpgrade(new FirmwareUpdateModelImpl.OnStartUpgradeListener() {
            @Override
            public void startUpgrade() {
                // Guards against a double tap: only the first accepted start goes ahead until the
                // flags are reset.
                if (mStartClick) {
                    logger.d("正在升级中");
                    return;
                }
                if (isViewAttached()) {
                    getView().showUpgradeStart();
                }
                mStartClick = true;
                isSuccessed = false;

                //进入升级
                OtaBean bean = new OtaBean();
                bean.setType(type);
                // The whole firmware file is read into memory and sent in one bean.
                bean.setValues(OtaUtil.readFile(path));
                mOtaUpdate.startOtaUpgrade(bean);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Code 1 shows the device as unconnected and code 2 shows low battery; other codes
                // show nothing but still reset the flags.
                switch (errorCode) {
                    case 1:
                        if (isViewAttached()) {
                            getView().showDeviceUnconnect();
                        }
                        break;
                    case 2:
                        if (isViewAttached()) {
                            getView().showLowBattery();
                        }
                        break;
                }
                mStartClick = false;
                isSuccessed = false;
            }
        });
    }

    @Override
    public void stopUpgrade() {
        mStartClick = false;
        isSuccessed = true;
        clearTimeoutRunnable();
        HBManager.getInstance().stopOtaUpgrade();
    }

    @Override
    public void onConnected() {
        logger.d("OtaUpdate connected");
        // A reconnect inside the timeout window cancels the pending timeout and resumes OtaUpdate
        // if it was mid-upgrade.
        clearTimeoutRunnable();
        if (mOtaUpdate.isUpgrading()) {
            mOtaUpdate.resume();
        }
        getView().showReconnected();
    }

    @Override
    public void onDisconnected() {
        logger.d("OtaUpdate disconnected");
        // Repeated disconnects post the timeout only once, because startTimeoutRunnable checks the
        // flag.
        startTimeoutRunnable();
        getView().showDisconnected();
    }

    private void clearTimeoutRunnable() {
        // Removes the task only when one was posted, so calling this with no timeout pending does
        // nothing.
        if (isPostTimeOutRunnable) {
            CommonUtil.removeRunnable(mTimeOutRunnable);
            isPostTimeOutRunnable = false;
        }
    }

    private void startTimeoutRunnable() {
        if (!isPostTimeOutRunnable) {
            CommonUtil.postDelayed(mTimeOutRunnable, DELAY_TIME_OUT);
            isPostTimeOutRunnable = true;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Consumes back, returning true, only while an upgrade has started and not ended; with
        // mStartClick true and isSuccessed false it shows a toast and returns true.
        if (mStartClick && !isSuccessed) {
            if (isViewAttached()) {
                getView().showToastUpgrading();
            }
            return true;
        }
        return false;
    }

    @Override
    public String formatProgress(int progress) {
        // "%d%%" turns 42 into the text "42%".
        return StringUtil.format("%d%%", progress);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // Code -4 shows the is-new-version UI instead of the failure UI.
        if (errCode == -4) {
            if(isViewAttached()) {
                getView().showIsNewVersion();
            }
        } else {

            if (isViewAttached()) {
                getView().showUpgradeFailedUI();
            }
        }
        logger.d("onerror");
        // Both branches end the upgrade, so back navigation and a new start work again.
        mStartClick = false;
        isSuccessed = true;
    }

    @Override
    public void onStart() {
        if (isViewAttached()) {
            getView().showUpgradeStart();
        }
        mCurrentProgress = -1;
    }

    @Override
    public void onProgress(int progress) {
        // Drops repeats: reports of 5, 5, 6 update the view twice.
        if (mCurrentProgress == progress) return;
        mCurrentProgress = progress;
        if (isViewAttached()) {
            getView().updateProgress(progress);
        }
    }

    @Override
    public void onStop(int code) {
        // With no view attached this returns before mStartClick and isSuccessed are reset.
        if (!isViewAttached()) return;
        getView().showUpgradeFinished();

        mStartClick = false;
        isSuccessed = true;

        // Code 0, sent when OtaUpdate reports success, shows success and asks HBManager for
        // product info again; any other code shows failure.
        if (code == 0) {
            //升级成功
            getView().showUpgradeSuccessUI();
            HBManager.getInstance().getProductInfo();
            logger.d("successed");
        } else {
            getView().showUpgradeFailedUI();
            logger.d("停止升级");
        }
    }

    @Override
    public void registerCallBacks() {
        // Both listeners stay with CallBackManager until unregisterCallBacks.
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
        CallBackManager.getInstance().registerFirewareOtaCallBack(mFirewareOtaCallBack);
    }

    @Override
    public void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
        CallBackManager.getInstance().unregisterFirewareOtaCallBack(mFirewareOtaCallBack);

        // Cancels a pending timeout so it cannot fire after the listeners are removed.
        clearTimeoutRunnable();
    }
}
