/*
 * Runs a device firmware upgrade screen on top of FirmwareUpdatePresenter: the update button asks
 * the presenter to start, and the IFirmwareUpdateView methods move the screen between its idle,
 * in-progress, success, failure and timeout looks. Progress text, per-package counters and the
 * upgrade-type label are refreshed as the view methods are called. A successful upgrade sets
 * isUpgradeSuccessful and posts mReconnectRunnable with a 120-second delay. A later disconnect
 * shows a restart message and posts the runnable again, while a reconnect removes it and closes
 * the screen. If the runnable fires first, it reports that the device did not reconnect and closes
 * the screen. Back presses go to the presenter first, and unregistering callbacks stops the
 * upgrade and removes the pending runnable.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.MvpProgressDialogActivity;
import com.valneza.steren.component.ImageProgressView;
import com.valneza.steren.constant.UploadInfoBuilder;
import com.valneza.steren.moudle.device.presenter.FirmwareUpdatePresenter;
import com.valneza.steren.moudle.device.view.IFirmwareUpdateView;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;

import java.util.Locale;

public class FirmwareUpdateActivity extends MvpProgressDialogActivity<IFirmwareUpdateView, FirmwareUpdatePresenter> implements IFirmwareUpdateView {

    /**
     * Set only in showUpgradeSuccessUI and never cleared. It gates showDisconnected and
     * showReconnected, so link drops and returns before a successful upgrade neither open the
     * restart message nor close the screen.
     */
    private boolean isUpgradeSuccessful = false;

    @BindView(R.id.progress_view)
    ImageProgressView progressView;
    @BindView(R.id.btn_firmware_update)
    TextView btnFirmwareUpdate;
    @BindView(R.id.tv_update_tip)
    TextView tvUpdateTip;
    @BindView(R.id.tv_firmware_update_info)
    TextView tvFirmwareUpdateInfo;
    @BindView(R.id.iv_firmware_update)
    ImageView ivFirmwareUpdate;
    @BindView(R.id.tv_firmware_update)
    TextView tvFirmwareUpdate;
    @BindView(R.id.tv_current_upgrade_type)
    TextView tvUpgradeType;
    @BindView(R.id.tv_current_progress)
    TextView tvCurrentProgress;

    @Override
    protected FirmwareUpdatePresenter createPresenter() {
        return new FirmwareUpdatePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_firmware_update;
    }

    @Override
    protected void initDatas() {
        titleLayout.setViewLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }



    @OnClick(R.id.btn_firmware_update)
    public void firmwareUpdate(View view) {
        mPresenter.startUpgrade();
    }

    @Override
    public void onBackPressed() {
        // When the presenter returns true it has handled the back press itself and the activity
        // stays open.
        if (mPresenter.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    protected void registerCallBacks() {
        super.registerCallBacks();
        mPresenter.registerCallBacks();
    }

    @Override
    protected void unregisterCallBacks() {
        super.unregisterCallBacks();
        mPresenter.unregisterCallBacks();
        // Leaving the screen also stops any running upgrade and removes a pending reconnect
        // timeout, so the timeout cannot show its toast and call finish after the callbacks are
        // gone.
        mPresenter.stopUpgrade();
        CommonUtil.removeRunnable(mReconnectRunnable);
    }

    /**
     * A disabled button is also dimmed to 20% alpha, and an enabled one is restored to full
     * opacity.
     */
    private void enableUpgrade(boolean enable) {
        UiUtil.setEnabled(btnFirmwareUpdate, enable);
        UiUtil.setAlpha(btnFirmwareUpdate, enable ? 1 : 0.2f);
    }

    @Override
    public void showUpgradeStart() {
        enableUpgrade(false);
        // Goes through updateProgress, so both the progress text and the progress view start from
        // 0.
        updateProgress(0);
        UiUtil.setVisibility(tvFirmwareUpdate, true);
        UiUtil.setVisibility(ivFirmwareUpdate, false);
    }

    @Override
    public void showUpgrading() {

        UiUtil.setVisibility(tvFirmwareUpdate, true);
        UiUtil.setVisibility(ivFirmwareUpdate, false);

    }

    @Override
    public void showUpgradeFinished() {
        enableUpgrade(false);
    }

    @Override
    public void showUpgradeTimeOut() {
        ToastUtil.show(this, R.string.device_upgrade_upgrade_fail);
        enableUpgrade(true);
        showUpgradeFailedUI();
        // The screen is reset to its failed state and then closed.
        finish();
    }

    @Override
    public void updateProgress(int progress) {
        // The presenter builds the progress text, and the same integer drives the progress view.
        UiUtil.setText(tvFirmwareUpdate, mPresenter.formatProgress(progress));
        progressView.setProgress(progress);

    }

    @Override
    public void showUpgradeSuccessUI() {
        UiUtil.setVisibility(ivFirmwareUpdate, true);
        UiUtil.setVisibility(tvFirmwareUpdate, false);
        UiUtil.setVisibility(btnFirmwareUpdate, false);

        UiUtil.setImageResource(ivFirmwareUpdate, R.mipmap.icon_update_status_success);
        progressView.setProgress(100);
        UiUtil.setText(tvUpdateTip, R.string.device_upgrade_upgrade_success);
        UiUtil.setText(tvFirmwareUpdateInfo, R.string.device_firmware_update_info_success);
        tvUpgradeType.setText("");
        tvCurrentProgress.setText("");
        isUpgradeSuccessful = true;
        // 120 * 1000 gives 120000 ms, which is two minutes. Unless showReconnected or
        // unregisterCallBacks removes it first, mReconnectRunnable reports the failed restart and
        // closes the screen.
        CommonUtil.postDelayed(mReconnectRunnable, 120 * 1000);
    }

    /**
     * This is the timeout shared by showUpgradeSuccessUI and showDisconnected. It dismisses the
     * loading message that showDisconnected opened before finishing.
     */
    final Runnable mReconnectRunnable = () -> {
        ToastUtil.show(FirmwareUpdateActivity.this, R.string.public_device_failed_to_restart_the_connection);
        dismiss();
        finish();
    };

    @Override
    public void showReconnected() {
        // Reconnects that arrive before a successful upgrade are ignored.
        if (isUpgradeSuccessful) {
            CommonUtil.removeRunnable(mReconnectRunnable);
            dismiss();
            finish();
        }
    }

    @Override
    public void showUpgradeFailedUI() {
        UiUtil.setVisibility(ivFirmwareUpdate, true);
        UiUtil.setVisibility(tvFirmwareUpdate, false);
        UiUtil.setVisibility(btnFirmwareUpdate, true);

        UiUtil.setImageResource(ivFirmwareUpdate, R.mipmap.icon_update_status_start);

        progressView.setProgress(0);
        UiUtil.setText(tvUpdateTip, R.string.device_upgrade_notes);
        UiUtil.setText(tvFirmwareUpdateInfo, R.string.device_firmware_update_info);
        enableUpgrade(true);

        ToastUtil.show(getApplicationContext(), R.string.device_upgrade_upgrade_fail);

        tvUpgradeType.setText("");
        tvCurrentProgress.setText("");

    }

    @Override
    public void showIsNewVersion() {
        UiUtil.setVisibility(ivFirmwareUpdate, true);
        UiUtil.setVisibility(tvFirmwareUpdate, false);
        UiUtil.setVisibility(btnFirmwareUpdate, true);

        UiUtil.setImageResource(ivFirmwareUpdate, R.mipmap.icon_update_status_start);

        progressView.setProgress(0);
        UiUtil.setText(tvUpdateTip, R.string.device_upgrade_notes);
        UiUtil.setText(tvFirmwareUpdateInfo, R.string.device_firmware_update_info);
        enableUpgrade(true);

        ToastUtil.show(getApplicationContext(), R.string.public_check_update_finish);

    }

    @Override
    public void showUpgradeInfo(int packageIndex, int packageTotal, int upgradeType) {
        // The upgrade type is passed to UploadInfoBuilder before it is displayed.
        UploadInfoBuilder.updateUpgradeInfo(upgradeType);

        // For example, package 3 of 10 shows "3/10". Locale.ENGLISH keeps the digits the same
        // whatever the device locale is.
        tvCurrentProgress.setText(String.format(Locale.ENGLISH, "%d/%d", packageIndex, packageTotal));

        // Types 1, 2 and 3 get firmware, resource and font labels. Any other value leaves the
        // previous label in place.
        switch (upgradeType) {
            case 0x01:
                tvUpgradeType.setText(R.string.public_upgrade_firmware);
                break;
            case 0x02:
                tvUpgradeType.setText(R.string.public_upgrade_src);
                break;
            case 0x03:
                tvUpgradeType.setText(R.string.public_upgrade_font);
                break;
        }
    }

    @Override
    public void showDisconnected() {
        if (isUpgradeSuccessful) {
            // After a successful upgrade, a disconnect is treated as the device restarting, so a
            // loading message asks the user not to operate the device.
            showLoadingWithText(true, true, getString(R.string.public_device_restarting_do_not_operate_the_device));

            // Posts the same two-minute runnable that showUpgradeSuccessUI posted, which closes
            // the screen if no reconnect arrives.
            CommonUtil.postDelayed(mReconnectRunnable, 120 * 1000);
        }
    }

    @Override
    public void showToastUpgrading() {
        ToastUtil.show(getApplicationContext(), R.string.device_upgrade_upgrade_tip_notExit);
    }

    @Override
    public void showDeviceUnconnect() {
        ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
    }

    @Override
    public void showLowBattery() {
        ToastUtil.show(getApplicationContext(), R.string.device_upgrade_lowBattery_tip);

    }
}
