/*
 * Lets the user start a device upgrade from a .bin file that another app shares with or opens in
 * this activity, and shows the progress and result. initDatas asks for storage permission. initUri
 * then turns the incoming Uri into the file path held in path and labels the upgrade kind from the
 * file name. The update button passes that path and kind to the presenter, which reports back
 * through the IFirmwareUpdateView methods that switch between the start, progress, success and
 * failure layouts. After a success, the disconnect and reconnect handlers share
 * isUpgradeSuccessful and mReconnectRunnable to wait up to two minutes for the device to return
 * before closing.
 */
package com.valneza.steren.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.MvpProgressDialogActivity;
import com.valneza.steren.component.ImageProgressView;
import com.valneza.steren.moudle.device.presenter.ShareFirmwareUpdatePresenter;
import com.valneza.steren.moudle.device.view.IFirmwareUpdateView;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.GetFilePathFromUri;
import com.valneza.steren.util.permission.BasePermissions;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 分享连接 固件更新activity
 * ================================================
 */
public class ShareFirmwareActivity extends MvpProgressDialogActivity<IFirmwareUpdateView, ShareFirmwareUpdatePresenter> implements IFirmwareUpdateView {

    @Override
    protected ShareFirmwareUpdatePresenter createPresenter() {
        return new ShareFirmwareUpdatePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_firmware_update;
    }

    @Override
    protected void initDatas() {

        // Sends the title bar's back arrow through onBackPressed, so the presenter gets the same
        // chance to keep the screen open as it does with the hardware back key.
        titleLayout.setViewLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // Only share and view intents carry a file. Any other action skips the permission
            // request and path setup and leaves path null.
            if (Intent.ACTION_SEND.equals(intent.getAction()) || Intent.ACTION_VIEW.equals(intent.getAction())) {
                XXPermissions.with(this)
                        .permission(BasePermissions.Group.STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is false when only part of the storage group was granted.
                                // The file can't be read then, so the screen closes.
                                if (all) {
                                    initUri(intent);
                                } else {
                                    ToastUtil.show(ShareFirmwareActivity.this, R.string.sports_permission_denied_storage);
                                    finish();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A plain denial leaves the screen open with no path. Only a
                                // permanent denial closes it.
                                if (never) {
                                    ToastUtil.show(ShareFirmwareActivity.this, R.string.sports_permission_denied_storage);
                                    finish();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Fills path from the intent and shows which part will be upgraded. ACTION_VIEW carries the
     * Uri as data and ACTION_SEND as the EXTRA_STREAM extra. The general path resolver is tried
     * first, and getFPUriToPath is used only when that gives an empty result.
     */
    private void initUri(Intent intent) {
        Uri fileUri;
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            fileUri = intent.getData();
        } else {
            fileUri = (Uri) intent.getExtras().get(Intent.EXTRA_STREAM);
        }
        path = GetFilePathFromUri.getFileAbsolutePath(this, fileUri);
        if (TextUtils.isEmpty(path)) {
            path = getFPUriToPath(this, fileUri);
        }
        // -1 means the name isn't a recognised update file, so a toast is shown and the screen is
        // closed.
        int type = getOtaFileType(path);
        if (type == -1) {
            ToastUtil.show(this, "不支持的文件");
            finish();
        }
        tvCurrentProgress.setVisibility(View.GONE);
        // There is no branch for -1, so in that case the label keeps whatever text the layout gave
        // it.
        switch (type) {
            case 1:
                tvUpgradeType.setText(R.string.public_upgrade_firmware);
                break;
            case 2:
                tvUpgradeType.setText(R.string.public_upgrade_src);
                break;
            case 3:
                tvUpgradeType.setText(R.string.public_upgrade_font);
                break;
        }
    }

    /**
     * Written only by initUri and read by firmwareUpdate. It stays null until storage permission
     * is granted and a share or view intent has been handled.
     */
    String path;

    /**
     * Works out the type from path again on each press and passes both to the presenter, which
     * runs the transfer and reports back through the view methods below.
     */
    @OnClick(R.id.btn_firmware_update)
    public void firmwareUpdate( View view) {
        tvCurrentProgress.setVisibility(View.GONE);
        int type = getOtaFileType(path);
        switch (type) {
            case 1:
                tvUpgradeType.setText(R.string.public_upgrade_firmware);
                break;
            case 2:
                tvUpgradeType.setText(R.string.public_upgrade_src);
                break;
            case 3:
                tvUpgradeType.setText(R.string.public_upgrade_font);
                break;
        }
        mPresenter.startUpgrade(path, getOtaFileType(path));
    }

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

    /**
     * Set only by showUpgradeSuccessUI. showDisconnected and showReconnected act only once it is
     * true, because after a good upgrade the device is expected to drop off and come back.
     */
    private boolean isUpgradeSuccessful = false;


    /**
     * When the presenter returns true, the press is swallowed and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (mPresenter.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void registerCallBacks() {
        super.registerCallBacks();
        mPresenter.registerCallBacks();
    }

    /**
     * Stopping the upgrade here ties the transfer to this screen: once the callbacks are
     * unregistered, no progress could be shown.
     */
    @Override
    protected void unregisterCallBacks() {
        super.unregisterCallBacks();
        mPresenter.unregisterCallBacks();
        mPresenter.stopUpgrade();
    }

    /**
     * A disabled button is faded to 0.2 alpha so it reads as inactive, and enabling it restores
     * full opacity.
     */
    private void enableUpgrade(boolean enable) {
        UiUtil.setEnabled(btnFirmwareUpdate, enable);
        UiUtil.setAlpha(btnFirmwareUpdate, enable ? 1F : 0.2F);
    }

    /**
     * Locks the button and resets both the progress text and the ring to 0 before the first
     * progress report arrives.
     */
    @Override
    public void showUpgradeStart() {
        enableUpgrade(false);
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

    /**
     * Resets to the failure layout before finish() closes the screen. This toast and the one
     * inside showUpgradeFailedUI use the same failure text.
     */
    @Override
    public void showUpgradeTimeOut() {
        ToastUtil.show(this, R.string.device_upgrade_upgrade_fail);
        enableUpgrade(true);
        showUpgradeFailedUI();
        finish();
    }

    /**
     * Package index, total and type are ignored. Only updateProgress moves the display.
     */
    @Override
    public void showUpgradeInfo(int packageIndex, int packageTotal, int upgradeType) {
    }

    /**
     * The text comes from the presenter's formatProgress, and the same value drives the ring, so
     * the two stay in step.
     */
    @Override
    public void updateProgress(int progress) {
        UiUtil.setText(tvFirmwareUpdate, mPresenter.formatProgress(progress));
        progressView.setProgress(progress);
    }

    /**
     * Hides the button so a second upgrade can't start. It also sets isUpgradeSuccessful, so the
     * restart disconnect that follows is handled by showDisconnected.
     */
    @Override
    public void showUpgradeSuccessUI() {
        UiUtil.setVisibility(ivFirmwareUpdate, true);
        UiUtil.setVisibility(tvFirmwareUpdate, false);
        UiUtil.setVisibility(btnFirmwareUpdate, false);
        UiUtil.setImageResource(ivFirmwareUpdate, R.mipmap.icon_update_status_success);
        progressView.setProgress(100);
        UiUtil.setText(tvUpdateTip, R.string.device_upgrade_upgrade_success);
        isUpgradeSuccessful = true;
        UiUtil.setText(tvFirmwareUpdateInfo, R.string.device_firmware_update_info_success);
        tvUpgradeType.setText("");
    }

    /**
     * Puts back the idle layout with the button enabled, so the user can try again.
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
        tvUpgradeType.setText("");
    }

    /**
     * Same layout as the failure view, but shows the check-finished toast instead of the failure
     * toast and leaves the type label unchanged.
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
     * Runs only if the device hasn't reconnected within the window posted by showDisconnected. It
     * closes the loading dialog and the screen.
     */
    final Runnable mReconnectRunnable = () -> {
        ToastUtil.show(ShareFirmwareActivity.this, R.string.public_device_failed_to_restart_the_connection);
        dismiss();
        finish();
    };

    /**
     * Cancels the pending timeout so it can't fire after the screen has gone, then closes.
     */
    @Override
    public void showReconnected() {
        if (isUpgradeSuccessful) {
            CommonUtil.removeRunnable(mReconnectRunnable);
            dismiss();
            finish();
        }
    }

    /**
     * A disconnect before success is ignored here. After success, a loading message is shown and
     * mReconnectRunnable is scheduled for 1000 × 60 × 2 = 120000 ms.
     */
    @Override
    public void showDisconnected() {
        if (isUpgradeSuccessful) {
            showLoadingWithText(true, true, getString(R.string.public_device_restarting_do_not_operate_the_device));
            CommonUtil.postDelayed(mReconnectRunnable, 1000L * 60 * 2);
        }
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

    /**
     * Returns 1, 2 or 3 when the name part contains _app, _src or _font, and -1 otherwise. The
     * path must end in ".bin", and the part taken runs from the last underscore up to the last
     * dot. Example: "/sdcard/w_font.bin" gives "_font" and 3. Because of the ending check the last
     * dot is the one in ".bin", so the substring bounds are valid. An underscore that appears only
     * in a folder, as in "/a_b/fw.bin", gives "_b/fw" and -1.
     */
    private int getOtaFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return -1;
        }
        if (!path.endsWith(".bin"))
        {
            return -1;
        }
        // the type is encoded in the last "_xxx" part of the file name
        int underscoreIndex = path.lastIndexOf("_");
        if (underscoreIndex < 0) {
            return -1;
        }
        String type = path.substring(underscoreIndex, path.lastIndexOf("."));

        if (type.contains("_app")) {
            return 1;
        } else if (type.contains("_src")) {
            return 2;
        } else if (type.contains("_font")) {
            return 3;
        } else {
            return -1;
        }
    }

    /**
     * Fallback lookup for a content Uri served by another app's FileProvider. It walks the
     * installed packages with their providers, keeps only packages whose name contains a fixed
     * prefix, and looks for a provider whose authority matches the Uri. If that provider's class
     * name ends in FileProvider, the androidx FileProvider path strategy maps the Uri back to a
     * File. Returns the absolute path, or null if nothing matches or any step throws.
     */
    public static String getFPUriToPath(Context context, Uri uri) {
        try {
            List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packageInfoList != null) {
                for (PackageInfo packageInfo : packageInfoList) {
                    if (!packageInfo.packageName.contains("com.tencent")) {
                        continue;
                    }
                    ProviderInfo[] providers = packageInfo.providers;
                    if (providers != null) {
                        for (ProviderInfo provider : providers) {
                            // Once the authority matches, break ends the search within this
                            // package whether or not a path was found. Later packages are still
                            // scanned.
                            if (uri.getAuthority().equals(provider.authority)) {

                                if (provider.name.endsWith("FileProvider")) {

                                    // resolve the file through FileProvider's private path strategy via reflection
                                    try {
                                        Class<FileProvider> clazz = FileProvider.class;
                                        // getPathStrategy is private, so setAccessible is needed.
                                        // It is invoked with a null receiver as a static method,
                                        // with the context and the Uri's authority.
                                        Method getPathStrategy = clazz.getDeclaredMethod("getPathStrategy", new Class[]{Context.class, String.class});
                                        getPathStrategy.setAccessible(true);
                                        Object pathStrategy = getPathStrategy.invoke(null, new Object[]{context, uri.getAuthority()});

                                        if (pathStrategy != null) {
                                            // PathStrategy is a nested type, so it is looked up by
                                            // its binary name with "$". Its getFileForUri turns
                                            // the Uri back into a File.
                                            final Class<?> pathStrategyClass = Class.forName(clazz.getName() + "$PathStrategy");

                                            final Method getFileForUri = pathStrategyClass.getDeclaredMethod("getFileForUri", new Class[]{Uri.class});
                                            getFileForUri.setAccessible(true);
                                            final Object file = getFileForUri.invoke(pathStrategy, uri);

                                            if (file instanceof File) {
                                                return ((File) file).getAbsolutePath();
                                            }
                                        }
                                    } catch (NoSuchMethodException e) {
                                        e.printStackTrace();
                                    } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

}
