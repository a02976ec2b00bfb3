/*
 * Drives a firmware upgrade screen as the view half of an MVP pair with
 * DebugFirmwareUpdatePresenter. The update button asks the presenter to start, and the presenter
 * reports each phase back through the IFirmwareUpdateView methods, which set the button state,
 * status image, progress text and tip texts. Back presses go to the presenter first, and it can
 * swallow them. The presenter's callbacks are registered and removed together with the base
 * class's, and removing them also stops the upgrade.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.MvpProgressDialogActivity;
import com.valneza.steren.component.ImageProgressView;
import com.valneza.steren.moudle.device.view.IFirmwareUpdateView;
import com.valneza.steren.moudle.mine.presenter.DebugFirmwareUpdatePresenter;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;

/**
 * 固件升级
 */
public class DebugFirmwareUpdateActivity extends MvpProgressDialogActivity<IFirmwareUpdateView, DebugFirmwareUpdatePresenter> implements IFirmwareUpdateView {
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

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_firmware_update;
    }

    @Override
    protected DebugFirmwareUpdatePresenter createPresenter() {
        return new DebugFirmwareUpdatePresenter();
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

    /**
     * The binding debounces this click; the presenter decides whether an upgrade can begin.
     */
    @OnClick(R.id.btn_firmware_update)
    public void firmwareUpdate(View v) {
        mPresenter.startUpgrade();
    }

    @Override
    public void onBackPressed() {
        // When the presenter returns true the back press is consumed and the screen stays open.
        if (mPresenter.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void registerCallBacks() {
        super.registerCallBacks();
        // Presenter callbacks are added after the base ones and removed after them too.
        mPresenter.registerCallBacks();
    }

    @Override
    protected void unregisterCallBacks() {
        super.unregisterCallBacks();
        mPresenter.unregisterCallBacks();
        // Each time callbacks are removed, the presenter is also told to stop the upgrade.
        mPresenter.stopUpgrade();
    }

    /**
     * A disabled button is also faded to 20% opacity; an enabled one is fully opaque.
     */
    private void enableUpgrade(boolean isEnable) {
        UiUtil.setEnabled(btnFirmwareUpdate, isEnable);
        UiUtil.setAlpha(btnFirmwareUpdate, isEnable ? 1f : 0.2f);
    }

    @Override
    public void showUpgradeStart() {
        enableUpgrade(false);
        // Resets the progress text and bar to 0 before the first progress report arrives.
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
        // Only disables the button; the image, texts and progress bar are left as they are.
        enableUpgrade(false);
    }

    /**
     * Puts the UI into the failed state, which also re-enables the button and shows its own toast,
     * and then closes the screen.
     */
    @Override
    public void showUpgradeTimeOut() {
        ToastUtil.show(this, R.string.device_upgrade_upgrade_fail);
        enableUpgrade(true);
        showUpgradeFailedUI();
        finish();
    }

    @Override
    public void updateProgress(int progress) {
        // The text comes from the presenter's formatting, while the bar takes the raw value.
        UiUtil.setText(tvFirmwareUpdate, mPresenter.formatProgress(progress));
        progressView.setProgress(progress);
    }

    @Override
    public void showUpgradeSuccessUI() {
        UiUtil.setVisibility(ivFirmwareUpdate, true);
        UiUtil.setVisibility(tvFirmwareUpdate, false);
        UiUtil.setVisibility(btnFirmwareUpdate, false);
        UiUtil.setImageResource(ivFirmwareUpdate, R.mipmap.icon_update_status_success);
        // The bar is forced to full on success, whatever the last reported progress was.
        progressView.setProgress(100);
        UiUtil.setText(tvUpdateTip, R.string.device_upgrade_upgrade_success);
        UiUtil.setText(tvFirmwareUpdateInfo, R.string.device_firmware_update_info_success);
    }

    /**
     * Returns every element to the pre-upgrade look and re-enables the button so the user can
     * retry.
     */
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
        ToastUtil.show(this.getApplicationContext(), R.string.device_upgrade_upgrade_fail);
    }

    /**
     * Same layout as the failed state; only the toast differs.
     */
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
        ToastUtil.show(this.getApplicationContext(), R.string.public_check_update_finish);
    }

    /**
     * Connection changes and package details are not shown on this screen.
     */
    @Override
    public void showDisconnected() {
    }

    @Override
    public void showReconnected() {
    }

    @Override
    public void showUpgradeInfo(int packageIndex, int packageTotal, int upgradeType) {
    }

    @Override
    public void showToastUpgrading() {
        ToastUtil.show(this.getApplicationContext(), R.string.device_upgrade_upgrade_tip_notExit);
    }

    @Override
    public void showDeviceUnconnect() {
        ToastUtil.show(this.getApplicationContext(), R.string.public_tip_deviceDisconnect);
    }

    @Override
    public void showLowBattery() {
        ToastUtil.show(this.getApplicationContext(), R.string.device_upgrade_lowBattery_tip);
    }
}
