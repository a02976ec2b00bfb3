/*
 * Lets the user set a photo, or the network dial's background image, as a custom watch-face
 * background and send it to the connected device. Intent data, the stored custom-watch record and
 * the stored screen size feed the preview, which is drawn at twice the device size. On sync, the
 * previewed bitmap is scaled back to device size and written to a temp JPEG, which the OTA
 * delegate then transfers while reporting progress to the button. A connection callback and a
 * shared timeout runnable resume the transfer after a reconnect or abort it after a long
 * disconnect. The chosen image path is stored only when a transfer succeeds.
 */
package com.valneza.steren.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.WatchStyleEnum;
import com.valneza.steren.R;
import com.valneza.steren.base.BLETitleActivity;
import com.valneza.steren.bean.ANTCustomWatch2;
import com.valneza.steren.bean.CustomDail;
import com.valneza.steren.component.ProgressButton;
import com.valneza.steren.constant.AppConstant;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.device.delegeta.PhotoPickerDelegate;
import com.valneza.steren.moudle.device.delegeta.RDDailDelegate;
import com.valneza.steren.moudle.device.delegeta.base.BaseOtaDelegate;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.util.BitmapUtil;
import com.valneza.steren.util.BitmapUtils;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.DailUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.RealPathFromUriUtils;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;

import java.io.File;

/**
 * 自定义锐迪的表盘
 */
public class RDCustomDialActivity extends BLETitleActivity implements PhotoPickerDelegate.onPhotoPicked {
    @BindView(R.id.view_bg)
    RelativeLayout viewBg;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.img_time)
    ImageView imgTime;
    @BindView(R.id.tv_sync)
    ProgressButton tvSync;

    /**
     * Working copy of the custom watch settings; loadWallpaper updates its image path, and it is
     * written back to DataManager only in onFinished with success.
     */
    private ANTCustomWatch2 mCustomWatch;

    /**
     * 设备屏幕信息
     */
    private CustomDailSizeInfo mDailSizeInfo;
    /**
     * 是否是圆屏
     */
    private boolean isCircle;

    private PhotoPickerDelegate mCameraDelegate;
    private BaseOtaDelegate mOtaDelegate;

    private String customImagePath;
    /**
     * 表盘网络数据
     */
    private CustomDail mNetworkDail;

    /**
     * Reacts to connection changes while a dial transfer may be running: a drop arms the timeout,
     * and a reconnect cancels it and resumes an in-progress transfer.
     */
    final ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnected() {
            CommonUtil.removeRunnable(mTimeOutRunnable);
            if (mOtaDelegate.isSync()) {
                mOtaDelegate.resume();
            }
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onDisconnected() {
            // Gives the device 120 * 1000 ms (two minutes) to reconnect before mTimeOutRunnable
            // aborts the transfer.
            CommonUtil.postDelayed(mTimeOutRunnable, 120 * 1000);
        }
    };
    /**
     * Runs only if no reconnect cancels it in time: it stops the delegate and restores the sync
     * button to its idle label.
     */
    final Runnable mTimeOutRunnable = () -> {
        ToastUtil.show(getApplicationContext(), R.string.public_tip_setupFail);
        mOtaDelegate.stop();
        tvSync.finished();
        tvSync.setText(R.string.device_dial_sendDial);
    };

    /**
     * 进入
     *
     * @param context
     * @param customDail 表盘网络数据
     * @param title      编辑界面的title
     */
    public static void start(Context context, CustomDail customDail, String title) {
        Intent intent = new Intent(context, RDCustomDialActivity.class);
        intent.putExtra("customDail", customDail);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_rd_dail_edit;
    }

    @Override
    protected void initDatas() {
        // Without dial data the activity closes before initDelegate runs, so mOtaDelegate stays
        // null in that case.
        mNetworkDail = (CustomDail) getIntent().getSerializableExtra("customDail");
        if (mNetworkDail == null) {
            finish();
            return;
        }
        FunctionList functionList = DataManager.getFunctionList();
        // Falls back to a rectangular screen when no function list is stored.
        isCircle = functionList != null && functionList.getWatchStyle() == WatchStyleEnum.CIRCLE.getValue();
        initLocalData();
        loadWatchInfo();
        initDelegate();

        titleLayout.setViewLeftOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        if (mOtaDelegate.isSync()) {
            ToastUtil.show(this, R.string.device_dial_tip_notExit);
            return;
        }
        super.onBackPressed();
    }

    /**
     * 初始化本地设备信息
     * 包括表盘屏幕信息
     */
    private void initLocalData() {
        mCustomWatch = DataManager.getANTCustomWatchData();
        if (mCustomWatch == null) {
            mCustomWatch = new ANTCustomWatch2();
            // A fresh record gets a white text colour as its default.
            mCustomWatch.getFaceLayoutParams().setTxcolor(R.color.color_white);
        }
        mDailSizeInfo = DataManager.getCustomDailSizeInfo();
        ViewGroup.LayoutParams layoutParams1 = ivBg.getLayoutParams();
        // Both preview views are sized at double the device screen, for example 240x240 becomes
        // 480x480.
        layoutParams1.height = getLocalSize(mDailSizeInfo.getScreenHeight());
        layoutParams1.width = getLocalSize(mDailSizeInfo.getScreenWidth());
        ivBg.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = viewBg.getLayoutParams();
        layoutParams2.height = getLocalSize(mDailSizeInfo.getScreenHeight());
        layoutParams2.width = getLocalSize(mDailSizeInfo.getScreenWidth());
        viewBg.setLayoutParams(layoutParams2);
    }

    private void initDelegate() {
        (mCameraDelegate = new PhotoPickerDelegate(this) {
            @Override
            public int getCropWidth() {
                return getLocalSize(mDailSizeInfo.getScreenWidth());
            }

            @Override
            public int getCropHeight() {
                return getLocalSize(mDailSizeInfo.getScreenHeight());
            }
        }).setCallBack(this);
        mCameraDelegate.setCircle(isCircle);

        mOtaDelegate = new RDDailDelegate() {
            @Override
            public String getFilePath() {
                // The same file that sync writes the resized bitmap to just before starting the
                // transfer.
                File file = new File(AppConstant.getTempPicFile(), "rd_custom_temp.jpg");
                return file.getAbsolutePath();
            }
        };
        mOtaDelegate.setCustomDialInfo(true);
        mOtaDelegate.setCallback(new BaseOtaDelegate.Callback() {
            @Override
            public void onProgress(int progress) {
                tvSync.setProgress(progress);
                // Shows the raw percentage on the button, for example 42 becomes "42%".
                UiUtil.setText(tvSync, StringUtil.format("%d%%", progress));
            }

            @Override
            public void onFinished(boolean isSuccess) {
                tvSync.finished();
                tvSync.setText(R.string.device_dial_sendDial);

                if (isSuccess) {
                    ToastUtil.show(getApplicationContext(), R.string.public_tip_setupSuccess);
                    // Stores the image path only after the device has accepted the dial.
                    DataManager.setANTCustomWatchData(mCustomWatch);
                } else {
                    ToastUtil.show(getApplicationContext(), R.string.public_tip_setupFail);
                }
                // Re-enables the button that sync disabled when the transfer began.
                findViewById(R.id.tv_sync).setEnabled(true);
            }

            @Override
            public void onStart() {
                // Uses the command-setting text with any "..." removed as the label while the
                // transfer starts.
                String syncOta = getString(R.string.public_tip_set_cmd).replace("...", "");
                tvSync.setText(syncOta);
            }
        });
    }

    private void loadWatchInfo() {
        String path = mCustomWatch.getImagePath();
        loadWallpaper(path);
    }

    @Override
    protected void registerCallBacks() {
        super.registerCallBacks();
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
        // The delegate is null when initDatas finished early, so registration is skipped then.
        if (mOtaDelegate != null) {
            mOtaDelegate.register();
        }
    }

    @Override
    protected void unregisterCallBacks() {
        super.unregisterCallBacks();
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
        if (mOtaDelegate != null) {
            mOtaDelegate.release();
        }
        // Drops any pending timeout so it cannot fire after the callbacks are gone.
        CommonUtil.removeRunnable(mTimeOutRunnable);
    }

    @OnClick({R.id.view_add, R.id.view_reset, R.id.tv_sync})
    public void sync(View v) {
        // All three buttons are ignored while a transfer runs, so the background can't change
        // mid-sync.
        if (mOtaDelegate.isSync()) return;
        switch (v.getId()) {
            case R.id.view_add:
                mCameraDelegate.showHeaderDialog();
                break;
            case R.id.view_reset:
                // An empty path makes loadWallpaper show the network dial's background again.
                loadWallpaper("");
                break;
            case R.id.tv_sync:
                // Disabled until onFinished so repeated taps cannot start a second transfer.
                v.setEnabled(false);
                BitmapDrawable drawable = (BitmapDrawable)ivBg.getDrawable();
                Bitmap sourceBitmap = drawable.getBitmap();
                if (sourceBitmap == null) {
                    v.setEnabled(true);
                    return;
                }
                // Scales and centre-crops the doubled preview back to the device's pixel size, for
                // example 480x480 to 240x240.
                Bitmap resizedBitmap = ThumbnailUtils.extractThumbnail(sourceBitmap, mDailSizeInfo.getScreenWidth(), mDailSizeInfo.getScreenHeight());
                // Writes the file that the delegate's getFilePath points at, so it must finish
                // before startOtaUpdate.
                BitmapUtil.saveBitmapAuto(new File(AppConstant.getTempPicFile(), "rd_custom_temp.jpg").getAbsolutePath(), resizedBitmap);
                mOtaDelegate.startOtaUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * 加载图片到表盘背景控件
     *
     * @param imagePath 本地图片路径,为空时,
     *                  用网络表盘的背景图进行加载
     */
    private void loadWallpaper(String imagePath) {
        int imgWidth = getLocalSize(mDailSizeInfo.getScreenWidth());
        int imgHeight = getLocalSize(mDailSizeInfo.getScreenHeight());

        // A null or empty path means no local image, so the network background is loaded at
        // preview size.
        if (TextUtils.isEmpty(imagePath)) {
            DailUtil.displayImage(this, mNetworkDail.getBackGroundImage(), ivBg, imgWidth, imgHeight);
        } else {
            // Reads the picture's rotation so the preview is drawn upright.
            int degrees = BitmapUtils.readPictureDegree(imagePath);
            LogUtil.i(TAG + "图片旋转角度 = " + degrees);
            DailUtil.displayImage(this, Uri.fromFile(new File(imagePath)), ivBg, imgWidth, imgHeight, degrees);
        }

        // Records the path even when empty, so a reset that is later synced also clears the stored
        // custom image.
        mCustomWatch.setImagePath(imagePath);
    }

    /**
     * 选择图片 返回的图片
     */
    @Override
    public void pickPhoto(Uri uri) {
        // A null uri means nothing was picked, so the current background is kept.
        if (uri == null) return;
        loadWallpaper(RealPathFromUriUtils.getRealPathFromUri(getApplicationContext(), uri));
    }

    /**
     * 本地显示尺寸为屏幕尺寸的两倍
     */
    private int getLocalSize(int size) {
        // Preview scale factor: a 240-pixel screen side becomes 480 pixels on the phone.
        return size * 2;
    }

    @Override
    public void showBigPhoto() {

    }

}
