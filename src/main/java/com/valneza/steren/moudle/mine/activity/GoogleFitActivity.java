/*
 * Uploads today's stored steps, sleep and heart rate to Google Fit when its item is tapped. If the
 * client lacks OAuth approval, the tap starts sign-in instead. A successful sign-in result returns
 * through onActivityResult, which refreshes the bind label and retries the upload. The upload runs
 * on the global thread pool behind a loading dialog: it reads the three day records, converts each
 * to Google Fit samples and sends them one by one, then dismisses the dialog on the UI thread.
 */
package com.valneza.steren.moudle.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.bean.SleepBean;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.HeartRate24HourEntity;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.greendao.impls.HeartRate24HourImpl;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.SleepDataManager;
import com.valneza.steren.googlefit.GoogleFitClient;
import com.valneza.steren.googlefit.GoogleFitHrData;
import com.valneza.steren.googlefit.GoogleFitSleepChildData;
import com.valneza.steren.googlefit.GoogleFitSleepData;
import com.valneza.steren.googlefit.GoogleFitStepData;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.thread.GlobalThreadPools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 谷歌健身数据上传
 */

public class GoogleFitActivity extends ProgressDialogActivity {

	@BindView(R.id.item_google_fit)
	ItemLayout itemGoogleFit;

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_google_fit;
	}

	@Override
	protected void initDatas() {
		GoogleFitClient.getInstance().init(getApplicationContext());
		// The right text shows the bind string when permissions are already granted and the unbind
		// string otherwise.
		setRightText(GoogleFitClient.getInstance().oAuthPermissionsApproved());
	}

	private void setRightText(boolean isApproved) {
		itemGoogleFit.setRightText(getString(isApproved ? R.string.public_google_fit_bind : R.string.public_google_fit_unbind)
				, Color.parseColor("#007EDE"));
	}

	@OnClick(R.id.item_google_fit)
	public void OnClickEvent(View v) {
		uploadToGoogleFit();
	}

	// 上传数据至谷歌健身
	private void uploadToGoogleFit() {
		// The client is initialised again because this path is also entered from onActivityResult,
		// not only after initDatas.
		GoogleFitClient.getInstance().init(getApplicationContext());

		if (!GoogleFitClient.getInstance().oAuthPermissionsApproved()) {
			GoogleFitClient.getInstance().fitSignIn(getActivity());
		} else {
			showLoadingProgressDialog();
			GlobalThreadPools.getInstance().execute(() -> {
				long todayTimestamp = TimeUtil.getTodayTimestamp();
				StepEntity stepEntity = DbHelper.from(StepImpl.class).queryByTime(todayTimestamp);

				// Only the first entry of the day-0 list is used; an empty list leaves sleepBean
				// null and skips the sleep upload.
				List sleepData = DataManagerHelper.from(SleepDataManager.class).getDayData(0);
				SleepBean sleepBean = null;
				if (!sleepData.isEmpty()) {
					sleepBean = (SleepBean) sleepData.get(0);
				}

				HeartRate24HourEntity heartRateEntity = DbHelper.from(HeartRate24HourImpl.class).queryByTime(todayTimestamp);

				if (stepEntity != null) {
					// 上传步数
					String details = stepEntity.getDetails().substring(1, stepEntity.getDetails().length() - 1);
					String[] split = details.split(",");
					for (int i = 0; i < split.length; i++) {
						Integer integer = Integer.parseInt(split[i]);
						if (integer > 0) {
							// Entry i covers hour i of today in seconds, e.g. i = 8 with 1200
							// steps gives a sample from base + 28800 to base + 32400; entries of
							// zero are not sent.
							long stepStartTimestamp = todayTimestamp + i * 60 * 60;
							GoogleFitClient.getInstance().uploadStepData(new GoogleFitStepData(stepStartTimestamp, stepStartTimestamp + 3600, integer));
						}
					}
				}

				if (sleepBean != null) {
					Calendar sleepStartTimeCalendar = Calendar.getInstance();
					// The base timestamp in seconds is scaled to milliseconds for Calendar, and
					// the lenient minute field then takes whole minutes past midnight.
					sleepStartTimeCalendar.setTimeInMillis(TimeUtil.getTodayTimestamp() * 1000L);
					// A start later than the end lies on the day before (e.g. 1320 = 22:00 yesterday).
					sleepStartTimeCalendar.set(Calendar.MINUTE, sleepBean.getStartTime() - (sleepBean.getStartTime() > sleepBean.getEndTime() ? 24 * 60 : 0));
					long sleepStartTimestamp = sleepStartTimeCalendar.getTimeInMillis();

					// 上传睡眠
					List<GoogleFitSleepChildData> googleFitSleepChildDataList = new ArrayList<>();
					List<SleepBean.SleepItem> sleepItems = sleepBean.getSleepItems();
					for (SleepBean.SleepItem sleepItem : sleepItems) {
						// Sleep phases keep their stored order, each carrying its status and its
						// length.
						googleFitSleepChildDataList.add(new GoogleFitSleepChildData(sleepItem.getStatus(), sleepItem.getTotal()));
					}
					sleepStartTimeCalendar.setTimeInMillis(TimeUtil.getTodayTimestamp() * 1000L);
					// The end is always placed on today, e.g. an end of 420 gives 07:00.
					sleepStartTimeCalendar.set(Calendar.MINUTE, sleepBean.getEndTime());
					long sleepEndTimestamp = sleepStartTimeCalendar.getTimeInMillis();


					GoogleFitSleepData googleFitSleepData = new GoogleFitSleepData(sleepStartTimestamp, sleepEndTimestamp, googleFitSleepChildDataList);
					GoogleFitClient.getInstance().uploadSleepData(googleFitSleepData);
				}

				if (heartRateEntity != null) {
					// 上传心率
					String details = heartRateEntity.getDetails().substring(1, heartRateEntity.getDetails().length() - 1);
					String[] split = details.split(",");
					for (int i = 0; i < split.length; i++) {
						Integer integer = Integer.parseInt(split[i]);
						if (integer > 0) {
							// Heart rate entries are five-minute slots, e.g. i = 12 spans base +
							// 3600 to base + 3900 seconds, and readings that are not positive are
							// skipped.
							long hrStartTimestamp = todayTimestamp + i * 5 * 60;
							GoogleFitClient.getInstance().uploadHrData(new GoogleFitHrData(hrStartTimestamp, hrStartTimestamp + 5 * 60, integer));
						}
					}
				}


				// This block runs on a pool thread, so the dialog has to be dismissed from the UI
				// thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismiss();
					}
				});
			});

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed sign-in leaves the label and the data as they are.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == GoogleFitClient.GOOGLE_FIT_REQUEST_PERMISSION) {
			setRightText(GoogleFitClient.getInstance().oAuthPermissionsApproved());
			uploadToGoogleFit();
		}
	}
}
