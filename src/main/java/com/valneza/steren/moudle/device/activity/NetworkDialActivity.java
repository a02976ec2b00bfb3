/*
 * Sends a watch face from the online dial market to the connected device. The item arrives through
 * the intent extras set by start. The button downloads its file into a folder named after the
 * device screen size, then hands the file to an OTA delegate chosen by device type, and the
 * delegate's callbacks drive the progress button. Connection callbacks resume a transfer after a
 * reconnect or end it after a disconnect, and leaving the screen is blocked while a transfer runs.
 * registerCallBacks and unregisterCallBacks call the delegate, so they need initDelegate to have
 * run.
 */
package com.valneza.steren.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.valneza.steren.R;
import com.valneza.steren.base.BLETitleActivity;
import com.valneza.steren.bean.ANTDailMarket;
import com.valneza.steren.component.ProgressButton;
import com.valneza.steren.constant.AppConstant;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.device.delegeta.ANTDailDelegate;
import com.valneza.steren.moudle.device.delegeta.RDDailDelegate;
import com.valneza.steren.moudle.device.delegeta.base.BaseOtaDelegate;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.ota.impl.ant.OtaUtil;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.DailUtil;
import com.valneza.steren.util.HttpDownloader;
import com.valneza.steren.util.MyBitmapCustomTarget;
import com.valneza.steren.util.NetUtil;
import com.valneza.steren.util.ScreenUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;

import java.io.File;

public class NetworkDialActivity extends BLETitleActivity {

    private ANTDailMarket.ANTDailItem item;
    /**
     * Local path of the downloaded file. It is cleared at the start of each download and set only
     * when a download succeeds, so getOtaBytes returns null until then.
     */
    private String imagePath;
    private BaseOtaDelegate mOtaDelegate;
    /**
     * isRequesting covers the download. isSetDail covers the time from a successful download until
     * onFinished.
     */
    private boolean isRequesting = false;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_sync)
    ProgressButton tvSync;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    boolean isSetDail = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_local_dail;
    }

    public static void start(Context context, ANTDailMarket.ANTDailItem item, String name) {
        Intent intent = new Intent(context, NetworkDialActivity.class);
        intent.putExtra("ANTDailItem", item);
        intent.putExtra("title", name);
        context.startActivity(intent);
    }

    @Override
    protected void initDatas() {
        item = (ANTDailMarket.ANTDailItem) getIntent().getSerializableExtra("ANTDailItem");
        // Without an item there is nothing to show or send, so the screen closes at once.
        if (item == null) {
            finish();
            return;
        }
        initDelegate();
        titleLayout.setTextTitle(getString(R.string.device_dialMarket));
        titleLayout.setViewLeftOnClickListener(v -> onBackPressed());
        ivBg.setImageResource(DailUtil.getPreviewUrlPlaceHolderId());
        // The preview is loaded at half the screen width, over the placeholder set just before.
        DailUtil.displayImage(this, item.getPreviewUrl(), new MyBitmapCustomTarget(ScreenUtil.getScreenWidth(this) / 2, ivBg));
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the delegate is transferring.
        if (mOtaDelegate.isSync()) {
            ToastUtil.show(this, R.string.device_dial_tip_notExit);
            return;
        }
        super.onBackPressed();
    }

    private void initDelegate() {
        // RD devices are given the file path, and the others get the file's bytes read from that
        // same path.
        if (isRDDevice()) {
            mOtaDelegate = new RDDailDelegate() {
                @Override
                public String getFilePath() {
                    return imagePath;
                }
            };
        } else {
            mOtaDelegate = new ANTDailDelegate() {
                @Override
                public byte[] getBytes() {
                    return getOtaBytes();
                }

                @Override
                public void getCustomOtaJlData(CallBack callBack) {

                }
            };
        }
        mOtaDelegate.setCallback(new BaseOtaDelegate.Callback() {
            @Override
            public void onProgress(int progress) {
                tvSync.setProgress(progress);
                // For example, progress 42 is shown as "42%".
                UiUtil.setText(tvSync, StringUtil.format("%d%%", progress));
            }

            @Override
            public void onFinished(boolean success) {
                tvSync.finished();
                tvSync.setText(R.string.device_dial_sendDial);
                if (success) {
                    ToastUtil.show(getApplicationContext(), R.string.public_tip_setupSuccess);
                    finish();
                } else {
                    ToastUtil.show(getApplicationContext(), R.string.public_tip_setupFail);
                }
                // Cleared after both outcomes, so another send is allowed after a failure.
                isSetDail = false;
            }

            @Override
            public void onStart() {
                String string = getString(R.string.public_tip_set_cmd).replace("...", "");
                tvSync.setText(string);
            }
        });
        mOtaDelegate.setCustomDialInfo(false);
    }

    @OnClick(R.id.tv_sync)
    public void sync(View view) {
        // A tap is ignored while a transfer or download is in progress.
        if (mOtaDelegate.isSync()) return;
        if (isRequesting) return;
        if (view.getId() == R.id.tv_sync) {
            if (!NetUtil.isConnected(this)) {
                ToastUtil.show(this, R.string.login_net_unconnct);
                return;
            }
            if (isRequesting || isSetDail) return;
            isRequesting = true;
            imagePath = null;
            CustomDailSizeInfo info = DataManager.getCustomDailSizeInfo();
            // For example, a 240 by 280 screen saves into the cloud bin folder under 240x280.
            String dispaySize = String.format("%sx%s", info.getScreenWidth(), info.getScreenHeight());
            String parent = AppConstant.getCloudBinFile() + File.separator + dispaySize + File.separator;
            String path = item.getBinUrl();
            // The file name is the part of the URL after the last separator. File.separator is "/"
            // on Android, so a URL ending in /dial/a.bin gives a.bin.
            String fileName = path.substring(path.lastIndexOf(File.separator) + 1);
            tvSync.setText(R.string.device_dial_sendDial);
            HttpDownloader.downloadFile(path, parent, fileName, new HttpDownloader.Callback() {
                @Override
                public void onSuccess() {
                    isRequesting = false;
                    imagePath = String.format("%s%s", parent, fileName);
                    isSetDail = true;
                    // The transfer is started through a delayed post rather than directly inside
                    // the download callback.
                    CommonUtil.postDelayed(() -> mOtaDelegate.startOtaUpdate());
                }

                @Override
                public void onFail() {
                    isRequesting = false;
                    CommonUtil.postDelayed(() -> tvSync.setText(R.string.device_dial_sendDial));
                }
            });
        }
    }


    final ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnected() {
            // A reconnect cancels any pending timeout and resumes a transfer that was under way.
            CommonUtil.removeRunnable(mTimeOutRunnable);
            if (mOtaDelegate.isSync()) {
                mOtaDelegate.resume();
            }
        }

        @Override
        public void onDisconnected() {
            // RD devices fail at once and close the screen. Other devices get 2 * 60 * 1000 ms,
            // which is two minutes, to reconnect before the timeout runs.
            if (isRDDevice()) {
                mTimeOutRunnable.run();
                finish();
            } else
                CommonUtil.postDelayed(mTimeOutRunnable, 2 * 60 * 1000);
        }

        @Override
        public void onConnecting() {

        }
    };

    /**
     * Reports the failure, stops the delegate and resets the button to its send label.
     */
    final Runnable mTimeOutRunnable = () -> {
        ToastUtil.show(getApplicationContext(), R.string.public_tip_setupFail);
        mOtaDelegate.stop();
        tvSync.finished();
        tvSync.setText(R.string.device_dial_sendDial);
    };

    @Override
    protected void registerCallBacks() {
        super.registerCallBacks();
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
        mOtaDelegate.register();
    }

    @Override
    protected void unregisterCallBacks() {
        super.unregisterCallBacks();
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
        // A pending timeout is removed so it can't run after the screen has stopped listening.
        CommonUtil.removeRunnable(mTimeOutRunnable);
        mOtaDelegate.release();
    }

    private byte[] getOtaBytes() {
        // Before any file has been downloaded there are no bytes to send, so null is returned.
        if (TextUtils.isEmpty(imagePath)) return null;
        return OtaUtil.readFile(imagePath);
    }

}
