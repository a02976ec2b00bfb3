/*
 * Lets the user set a daily step goal and a sleep goal with picker dialogs and send them to the
 * connected device. Goals live in a TargetConfig loaded from DataManager; each dialog choice
 * updates the row text, the picker position and the stored config. A step choice is also sent at
 * once when a device is connected. The save action sends both goals together under a loading
 * dialog guarded by an eight-second timeout. Device callbacks, added in registerCallBacks and
 * removed in unregisterCallBacks, cancel that timeout on success or adopt a step goal read back
 * from the device.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.bean.TargetConfig;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.dialog.NumberDialog;
import com.valneza.steren.component.dialog.TimeDialog;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.GetTargetCallBack;
import com.valneza.steren.sdk.callback.SetStepTargetCallBack;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ui.ToastUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 我的目标
 */

public class MyGoalsActivity extends ProgressDialogActivity {

	@BindView(R.id.item_step_target)
	ItemLayout itemStepTarget;
	@BindView(R.id.item_sleep_target)
	ItemLayout itemSleepTarget;

	/**
	 * Picker positions are kept so each dialog reopens on the current value.
	 */
	private int mStepPosition;
	private int mSleepHourPosition;
	private int mSleepMinutePosition;
	private TargetConfig mTargetConfig;

	/**
	 * The sleep wheels span 0–23 hours and 0–59 minutes, so a position equals its value.
	 */
	private static final int SLEEP_HOUR_MAX = 23;
	private static final int SLEEP_HOUR_MIN = 0;
	private static final int SLEEP_MINUTE_MAX = 59;
	private static final int SLEEP_MINUTE_MIN = 0;

	/**
	 * The step picker offers 1000 to 80000 in steps of 500, 159 values in all.
	 */
	private static final int STEP_MIN = 1000;
	private static final int STEP_MAX = 80000;
	private static final int STEP_ITEM_SPACE = 500;

	/**
	 * Shown if the device does not confirm the save within the timeout.
	 */
	private Runnable mTimeOutRunnable = new Runnable() {
		@Override
		public void run() {
			showSetFailProgressDialog();
		}
	};

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_my_goals;
	}

	@Override
	protected void initDatas() {
		mTargetConfig = DataManager.getTargetConfig();
		setStepData(mTargetConfig.getStep());
		// Sleep is stored in minutes, e.g. 450 splits into 7 hours and 30 minutes.
		setSleepData(mTargetConfig.getSleep() / 60, mTargetConfig.getSleep() % 60);
	}

	@OnClick({R.id.item_sleep_target, R.id.item_step_target})
	public void OnClickEvent(View view) {
		switch (view.getId()) {
			case R.id.item_sleep_target:
				new TimeDialog(getActivity(),
						Arrays.asList(SLEEP_HOUR_MAX, SLEEP_MINUTE_MAX),
						Arrays.asList(SLEEP_HOUR_MIN, SLEEP_MINUTE_MIN)) {

					@Override
					protected List<Integer> getIndicatorTexts() {
						return Arrays.asList(R.string.public_unit_hour, R.string.public_unit_minute);
					}

					@Override
					protected List<Integer> getCurrentPositions() {
						return Arrays.asList(mSleepHourPosition, mSleepMinutePosition);
					}

					@Override
					protected void selectItem(Integer firstValue, int firstPosition,
					                          Integer secondValue, int secondPosition) {
						// Positions are used as values because both wheels start at zero; the
						// sleep goal is only saved locally here and reaches the device on save.
						setSleepData(firstPosition, secondPosition);
						mTargetConfig.setSleep(firstPosition, secondPosition);
						DataManager.setTargetConfig(mTargetConfig);
					}

					@Override
					protected int getCenterTitle() {
						return R.string.mine_target_sleepTarget;
					}
				}.show();
				break;

			case R.id.item_step_target:
				new NumberDialog(getActivity(), STEP_MIN, STEP_MAX, STEP_ITEM_SPACE) {
					@Override
					protected int getCurrentPosition() {
						return mStepPosition;
					}

					@Override
					protected void selectItem(Integer step, int position) {
						setStepData(step);
						mTargetConfig.setStep(step);
						DataManager.setTargetConfig(mTargetConfig);
						// The step goal alone is pushed at once when a device is connected;
						// otherwise it waits in the config.
						if (HBManager.getInstance().isConnected()) {
							HBManager.getInstance().setTarget(step);
						}
					}

					@Override
					protected int getCenterTitle() {
						return R.string.mine_target_sportTarget;
					}

					@Override
					protected int getIndicatorText() {
						return R.string.public_unit_step;
					}
				}.show();
				break;
		}
	}

	@Override
	protected void saveOnClickListener() {
		// Without a connection nothing is sent and the loading dialog is not shown.
		if (!HBManager.getInstance().isConnected()) {
			ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
			return;
		}
		showLoadingProgressDialog(() -> {
			// The timeout is posted before sending, so even a quick reply can still cancel it.
			postTimeOutRunnable();
			// 发送步数与睡眠目标至设备
			HBManager.getInstance().setTarget(mTargetConfig.getStep(), mTargetConfig.getSleep());
		});
	}

	private void postTimeOutRunnable() {
		CommonUtil.postDelayed(mTimeOutRunnable, 8 * 1000L);
	}

	@Override
	protected void registerCallBacks() {
		CallBackManager.getInstance().registerGetTargetCallBack(mGetTargetCallBack);
		CallBackManager.getInstance().registerSetStepTargetCallBack(mSetStepTargetCallBack);
	}

	@Override
	protected void unregisterCallBacks() {
		CallBackManager.getInstance().unregisterGetTargetCallBack(mGetTargetCallBack);
		CallBackManager.getInstance().unregisterSetStepTargetCallBack(mSetStepTargetCallBack);
		// Removing the pending timeout stops the fail dialog from appearing after the callbacks
		// are gone.
		CommonUtil.removeRunnable(mTimeOutRunnable);
	}

	private void setStepData(int step) {
		// Integer division maps a goal to its picker index, e.g. 8000 gives (8000 - 1000) / 500 =
		// 14; a goal off the 500 grid rounds down.
		mStepPosition = (step - STEP_MIN) / STEP_ITEM_SPACE;
		String stepTypeHint = getString(R.string.homePage_detail_stepType_unit_step2);
		itemStepTarget.setRightText(StringUtil.format(stepTypeHint, step));
	}

	private void setSleepData(int hourPosition, int minutePosition) {
		mSleepHourPosition = hourPosition;
		mSleepMinutePosition = minutePosition;
		itemSleepTarget.setRightText(StringUtil.format("%d %s %d %s",
				hourPosition, getString(R.string.public_unit_hour),
				minutePosition, getString(R.string.public_unit_minute)));
	}


	private GetTargetCallBack.ICallBack mGetTargetCallBack = new GetTargetCallBack.ICallBack() {
		@Override
		public void onSuccess(int step) {
			LogUtil.i("获取目标 = " + step);
			// A goal read from the device replaces the local step goal and is saved.
			setStepData(step);
			mTargetConfig.setStep(step);
			DataManager.setTargetConfig(mTargetConfig);
		}

		@Override
		public void onFail() {

		}
	};

	private SetStepTargetCallBack.ICallBack mSetStepTargetCallBack = new SetStepTargetCallBack.ICallBack() {
		@Override
		public void onSuccess() {
			LogUtil.i(R.string.public_cmd_send_success);
			// Cancelling the timeout before dismissing keeps the fail dialog from following a
			// success.
			CommonUtil.removeRunnable(mTimeOutRunnable);
			dismiss();
		}

		@Override
		public void onFail() {
			// A failure only logs, so the timeout still shows the fail dialog after eight seconds.
			LogUtil.e(R.string.public_cmd_send_fail);
		}
	};

}
