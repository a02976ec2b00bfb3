/*
 * Runs a debug firmware upgrade screen. startUpgrade asks the firmware model whether an upgrade
 * may begin and, if it may, starts it through DebugOTAManager. Start, progress, error and stop
 * events then arrive through the OTA callback and are passed on to the view. mStartClick and
 * isSuccessed together track whether an upgrade is in progress; they block back presses and
 * repeated starts. A disconnect posts a two-minute timeout that stops the upgrade unless a
 * reconnect removes it first. registerCallBacks must be paired with unregisterCallBacks, which
 * also removes any pending timeout.
 */
package com.valneza.steren.moudle.mine.presenter;

import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.debug.DebugOTAManager;
import com.valneza.steren.moudle.device.model.FirmwareUpdateModel;
import com.valneza.steren.moudle.device.model.FirmwareUpdateModelImpl;
import com.valneza.steren.moudle.device.presenter.IFirmwareUpdatePresenter;
import com.valneza.steren.moudle.device.view.IFirmwareUpdateView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.callback.FirewareOtaCallBack;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;

/**
 * Describe:固件更新界面
 */
public class DebugFirmwareUpdatePresenter extends BasePresenter<IFirmwareUpdateView>
		implements IFirmwareUpdatePresenter {

	private static LogUtil.Logger logger = LogUtil.Logger.getLogger(DebugFirmwareUpdatePresenter.class);

	/**
	 * Holds the last progress sent to the view; it is set to -1 on start so the first report, even
	 * 0, is not skipped.
	 */
	private int mCurrentProgress = 0;

	/**
	 * Records whether the timeout is posted, so it is posted at most once and removed only when it
	 * is pending.
	 */
	private boolean isPostTimeOutRunnable = false;

	/**
	 * 2 * 60 * 1000 = 120000 ms, which is two minutes.
	 */
	private long DELAY_TIME_OUT = 2 * 60 * 1000L;
	/**
	 * True once the upgrade has ended by stop, error or result. onBackPressed then stops blocking.
	 * stopUpgrade also sets it, even when the upgrade was cancelled.
	 */
	private boolean isSuccessed = false;

	private FirmwareUpdateModel mFirmwareUpdateModel;

	/**
	 * Set only after the model allows the upgrade. It is cleared by onFail, stopUpgrade and
	 * onError, and by onStop when a view is attached.
	 */
	private boolean mStartClick = false; //防止多次点start
	public DebugFirmwareUpdatePresenter() {
		mFirmwareUpdateModel = new FirmwareUpdateModelImpl();
	}

	@Override
	public void startUpgrade() {
			mFirmwareUpdateModel.startUpgrade(new FirmwareUpdateModelImpl.OnStartUpgradeListener() {
				@Override
				public void startUpgrade() {
					// The check sits inside the model callback, so a second tap still reaches the
					// model but goes no further while an upgrade is running.
					if(mStartClick){
						logger.d("正在升级中");
						return ;
					}

					if (isViewAttached()) {
						getView().showUpgradeStart();
					}
					mStartClick = true;
					isSuccessed = false;
					DebugOTAManager.getInstance().startUpgrade();
				}

				@Override
				public void onFail(int failCode, String failMsg) {
					// Code 1 shows the not-connected message and 2 shows low battery. Any other
					// code shows nothing but still resets both flags.
					switch (failCode) {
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
		// The flags are reset first so back presses are no longer blocked; then any timeout is
		// removed before the SDK is told to stop.
		mStartClick = false;
		isSuccessed = true;
		clearTimeoutRunnable();
		HBManager.getInstance().stopOtaUpgrade();
	}

	@Override
	public void onConnected() {
		logger.d("OtaUpdate connected");
		clearTimeoutRunnable();
	}

	@Override
	public void onDisconnected() {
		logger.d("OtaUpdate disconnected");
		startTimeoutRunnable();
	}

	/**
	 * Fires only if no reconnect removes it within DELAY_TIME_OUT. It tells the view about the
	 * timeout and then runs stopUpgrade, which clears the posted state.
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
		// Repeated disconnects do not push the deadline back. For example, a disconnect at 0 s and
		// another at 60 s still time out at 120 s, unless onConnected runs in between.
		if (!isPostTimeOutRunnable) {
			CommonUtil.postDelayed(mTimeOutRunnable, DELAY_TIME_OUT);
			isPostTimeOutRunnable = true;
		}
	}

	@Override
	public boolean onBackPressed() {
		// Consumes the back press (returns true) only while an upgrade has started and not yet
		// ended.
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
		// "%d%%" gives a literal percent sign, so 42 becomes "42%".
		return StringUtil.format("%d%%", progress);
	}


	@Override
	public void onError(int errCode,String errMsg) {
		// -4 shows the already-newest-version message; every other code shows the failure screen.
		if (errCode == -4){
			if(isViewAttached()){
				getView().showIsNewVersion();
			}
		}else{
			if (isViewAttached()) {
				getView().showUpgradeFailedUI();
			}
		}
		logger.d("onerror");
		mStartClick = false;
		isSuccessed = true;
	}

	@Override
	public void onStart(int startType, int startCode, int startFlag) {
		if (isViewAttached()) {
			getView().showUpgradeStart();
		}
		mCurrentProgress = -1;
	}

	@Override
	public void onProgress(int progress) {
		// Repeated values are skipped. For example, reports 10, 10, 11 update the view with 10 and
		// then 11.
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
		// With no view attached it returns before resetting the flags as well.
		if (!isViewAttached()) {
			return;
		}
		getView().showUpgradeFinished();

		mStartClick = false;
		isSuccessed = true;

		// Result 0 counts as success, after which HBManager is asked for the product info again;
		// any other result shows the failure screen.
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
		clearTimeoutRunnable();
	}

	/**
	 * Passes connection events to the presenter's own handlers; onConnecting is ignored.
	 */
	private ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
		@Override
		public void onConnected() {
			DebugFirmwareUpdatePresenter.this	.onConnected();
		}

		@Override
		public void onDisconnected() {
			DebugFirmwareUpdatePresenter.this.onDisconnected();
		}

		@Override
		public void onConnecting() {
		}
	};

	/**
	 * Logs each OTA event, then calls the presenter method of the same name.
	 */
	private FirewareOtaCallBack.ICallBack mFirewareOtaCallBack = new FirewareOtaCallBack.ICallBack() {
		@Override
		public void onError(int errCode,String errMsg) {
			logger.d("errCode = " + errCode + ",errMsg = " + errMsg);
			DebugFirmwareUpdatePresenter.this.onError(errCode,errMsg);
		}

		@Override
		public void onStart(int startType, int startCode, int startFlag) {
			logger.d("开始升级");
			DebugFirmwareUpdatePresenter.this.onStart(startType, startCode, startFlag);
		}

		@Override
		public void onProgress(int progress) {
			logger.d("升级进度 = " + progress);
			DebugFirmwareUpdatePresenter.this.onProgress(progress);
		}

		@Override
		public void onStop(int result) {
			logger.d("升级结果 = " + result);
			DebugFirmwareUpdatePresenter.this.onStop(result);
		}
	};
}
