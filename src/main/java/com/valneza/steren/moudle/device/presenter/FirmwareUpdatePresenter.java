/*
 * Drives a firmware over-the-air upgrade screen: the model first checks whether an upgrade may
 * start, then HBManager is told to start or stop, and SDK connection and OTA events are turned
 * into view updates. Two flags are shared by all handlers: mStartClick is true while an accepted
 * upgrade runs, and isSuccessed is set once it stops, fails or finishes, and together they decide
 * whether back is blocked. A disconnect posts a two-minute timeout that a reconnect, stop or
 * unregister removes; if it fires, it shows the timeout and stops the upgrade. SDK events reach
 * this presenter only between registerCallBacks and unregisterCallBacks.
 */
package com.valneza.steren.moudle.device.presenter;

import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.moudle.device.model.FirmwareUpdateModel;
import com.valneza.steren.moudle.device.model.FirmwareUpdateModelImpl;
import com.valneza.steren.moudle.device.view.IFirmwareUpdateView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.callback.FirewareOtaCallBack;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;

public class FirmwareUpdatePresenter extends BasePresenter<IFirmwareUpdateView> implements IFirmwareUpdatePresenter {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(FirmwareUpdatePresenter.class);
    /**
     * Last progress value sent to the view; onStart sets it to -1 so the first value of a run,
     * even 0, is always shown.
     */
    private int mCurrentProgress = 0;
    /**
     * Whether mTimeOutRunnable is currently posted, so it is posted at most once and removed only
     * when pending.
     */
    private boolean isPostTimeOutRunnable = false;
    /**
     * 1000 * 60 * 2 = 120000 ms, two minutes.
     */
    private long DELAY_TIME_OUT = 1000 * 60 * 2;
    private FirmwareUpdateModel mFirmwareUpdateModel;
    /**
     * Set true when an upgrade stops, fails or finishes, and false when one starts; read by
     * onBackPressed.
     */
    private boolean isSuccessed = false;
    /**
     * True from an accepted start until stop, error or finish; blocks a second start and, with
     * isSuccessed, blocks back.
     */
    private boolean mStartClick = false;
    private static final int STATUS_NONE = 0;
    private static final int STATUS_UPGRADE = 1;
    private static final int STATUS_STOP = 2;
    private static final int STATUS_TIME_OUT = 3;
    private static final int STATUS_SUCCESS = 4;
    private static final int STATUS_STOP_PERSON = 4;

    public FirmwareUpdatePresenter() {
        this.mFirmwareUpdateModel = new FirmwareUpdateModelImpl();
    }

    @Override
    public void startUpgrade() {
        // The model checks preconditions and calls back either startUpgrade to proceed or onFail
        // with a status.
        mFirmwareUpdateModel.startUpgrade(new FirmwareUpdateModelImpl.OnStartUpgradeListener() {
            @Override
            public void startUpgrade() {
                // An upgrade is already running, so a repeat tap is logged and ignored.
                if (FirmwareUpdatePresenter.this.mStartClick) {
                    logger.d("正在升级中");
                    return;
                }
                if (isViewAttached()) {
                    getView().showUpgradeStart();
                }
                // Flags are set before the SDK call so back is blocked at once; isSuccessed is
                // reset in case a previous run left it true.
                mStartClick = true;
                isSuccessed = false;
                HBManager.getInstance().startOtaUpgrade();
            }

            @Override
            public void onFail(int status, String msg) {
                // Status 1 shows the not-connected message, 2 shows low battery; any other status
                // shows nothing but still resets the flags.
                switch (status) {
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
                    default:
                        break;
                }
                // Resetting mStartClick lets the user tap start again.
                mStartClick = false;
                isSuccessed = false;
            }
        });
    }

    @Override
    public void stopUpgrade() {
        mStartClick = false;
        // Marking the run ended lets onBackPressed allow leaving; the timeout is cleared first so
        // it cannot fire after a stop.
        isSuccessed = true;
        clearTimeoutRunnable();
        HBManager.getInstance().stopOtaUpgrade();
    }

    @Override
    public void onConnected() {
        logger.d("OtaUpdate connected");
        // The device is back, so the pending timeout is cancelled.
        clearTimeoutRunnable();
        getView().showReconnected();
    }

    @Override
    public void onDisconnected() {
        logger.d("OtaUpdate disconnected");
        // Repeated disconnects do not push the deadline back, because startTimeoutRunnable posts
        // only when nothing is pending.
        startTimeoutRunnable();
        getView().showDisconnected();
    }

    /**
     * Runs once the device stays disconnected for DELAY_TIME_OUT; stopUpgrade then resets
     * isPostTimeOutRunnable, so a later disconnect can post it again.
     */
    private Runnable mTimeOutRunnable = () -> {
        if (isViewAttached()) {
            getView().showUpgradeTimeOut();
        }
        stopUpgrade();
    };

    private void clearTimeoutRunnable() {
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
        // Consumes back (returns true) only while a started upgrade has not ended, and shows a
        // toast saying it is still upgrading.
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
        // With the %d%% pattern, 42 becomes 42%.
        return StringUtil.format("%d%%", progress);
    }

    /**
     * Forwards connect and disconnect events to the presenter's own handlers; connecting is
     * ignored.
     */
    private ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnected() {
            FirmwareUpdatePresenter.this.onConnected();
        }

        @Override
        public void onDisconnected() {
            FirmwareUpdatePresenter.this.onDisconnected();
        }

        @Override
        public void onConnecting() {

        }
    };

    /**
     * Logs each OTA event and forwards it to the matching presenter method.
     */
    private FirewareOtaCallBack.ICallBack mFirewareOtaCallBack = new FirewareOtaCallBack.ICallBack() {
        @Override
        public void onError(int errCode, String errMsg) {
            logger.d("errCode = " + errCode + ",errMsg = " + errMsg);
            FirmwareUpdatePresenter.this.onError(errCode, errMsg);
        }

        @Override
        public void onStart(int updNo, int updCount, int updFileType) {
            logger.d("开始升级");
            FirmwareUpdatePresenter.this.onStart(updNo, updCount, updFileType);
        }

        @Override
        public void onProgress(int progress) {
            logger.d("升级进度 = " + progress);
            FirmwareUpdatePresenter.this.onProgress(progress);
        }

        @Override
        public void onStop(int result) {
            logger.d("升级结果 = " + result);
            FirmwareUpdatePresenter.this.onStop(result);
        }
    };

    @Override
    public void onError(int errCode, String errMsg) {
        // Code -4 shows the already-newest-version message; every other code shows the failure UI,
        // and both mark the run ended.
        if (errCode == -4) {
            if (isViewAttached()) {
                getView().showIsNewVersion();
            }
        } else {
            if (isViewAttached()) {
                getView().showUpgradeFailedUI();
            }
        }
        logger.d("onerror");
        mStartClick = false;
        isSuccessed = true;
    }

    @Override
    public void onStart(int updNo, int updCount, int updFileType) {
        if (isViewAttached()) {
            getView().showUpgradeStart();
            getView().showUpgradeInfo(updNo, updCount, updFileType);
        }
        // -1 never equals a real progress, so the next onProgress always updates the view.
        mCurrentProgress = -1;
    }

    @Override
    public void onProgress(int progress) {
        // Skips repeats: 5, 5, 6 updates the view for 5 and then 6.
        if (mCurrentProgress == progress) {
            return;
        }
        mCurrentProgress = progress;
        if (isViewAttached()) {
            getView().updateProgress(progress);
        }

    }

    @Override
    public void onStop(int result) {
        // With no view attached it returns before the flags are changed.
        if (!isViewAttached()) {
            return;
        }
        getView().showUpgradeFinished();
        mStartClick = false;
        isSuccessed = true;
        // Result 0 shows success and asks HBManager for product info; any other result shows the
        // failure UI.
        if (result == 0) {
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
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
        CallBackManager.getInstance().registerFirewareOtaCallBack(mFirewareOtaCallBack);
    }

    @Override
    public void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
        CallBackManager.getInstance().unregisterFirewareOtaCallBack(mFirewareOtaCallBack);
        // Also removes a pending timeout so it cannot fire after the screen is gone.
        clearTimeoutRunnable();
    }
}
