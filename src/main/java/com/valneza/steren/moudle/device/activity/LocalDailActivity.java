/*
 * Screen that previews one watch-face cover and asks the connected device to switch to a built-in
 * dial. The caller passes the cover, title and list position through start(). initDatas shows a
 * placeholder, then loads and rescales the preview image. Tapping sync sends a LocalDail whose
 * serial is that position. The isSetLocalDail flag stays true until the success, failure or
 * disconnect callback clears it, and while it is set, repeat sends and back navigation are
 * blocked. Both callbacks act only while registered through registerCallBacks.
 */
package com.valneza.steren.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.LocalDail;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valneza.steren.R;
import com.valneza.steren.base.BLETitleActivity;
import com.valneza.steren.bean.Cover;
import com.valneza.steren.component.ProgressButton;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.callback.SetLocalDailCallBack;
import com.valneza.steren.util.DailUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.ScreenUtil;
import com.valneza.steren.util.ui.ToastUtil;

import java.math.BigDecimal;

public class LocalDailActivity extends BLETitleActivity {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_sync)
    ProgressButton tvSync;

    private Cover cover;
    /**
     * True while a dial change is waiting for a device reply; only sync sets it, and the three
     * callbacks below clear it.
     */
    boolean isSetLocalDail = false;

    /**
     * The cover is read back with getSerializableExtra, so it must travel as a Serializable extra;
     * position defaults to 0 when absent.
     */
    public static void start(Context context, Cover cover, String title, int position) {
        Intent intent = new Intent(context, LocalDailActivity.class);
        intent.putExtra("cover", cover);
        intent.putExtra("title", title);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_local_dail;
    }

    @Override
    protected void initDatas() {
        cover = (Cover) getIntent().getSerializableExtra("cover");
        // Without a cover there is nothing to preview, so the screen closes before any view is
        // touched.
        if (cover == null) {
            finish();
            return;
        }
        titleLayout.setTextTitle(getIntent().getStringExtra("title"));
        titleLayout.setViewLeftOnClickListener(v -> onBackPressed());

        // 占位图
        ivBg.setImageResource(DailUtil.getPreviewUrlPlaceHolderId());
        // 图片加载
        DailUtil.displayImage(this, cover.getPreviewUrl(), new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // 缩放图片
                int screenWidth = ScreenUtil.getScreenWidth(LocalDailActivity.this) / 2;
                // The scale factor is half the screen width divided by the bitmap width, floored
                // to one decimal. For example, a 1080-pixel screen gives 540, and a 240-pixel-wide
                // bitmap gives 2.25, which floors to 2.2. The copy is scaled by the same factor on
                // both axes, keeping the aspect ratio, with filtering on.
                float scale = new BigDecimal((screenWidth / ((float) resource.getWidth()))).setScale(1, BigDecimal.ROUND_FLOOR).floatValue();
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                Bitmap newBitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                ivBg.setImageBitmap(newBitmap);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                ivBg.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ivBg.setImageDrawable(errorDrawable);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While a dial change is pending, the back key only shows a tip; otherwise normal back
        // handling runs.
        if (isSetLocalDail) {
            ToastUtil.show(this, R.string.device_dial_tip_notExit);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_sync)
    public void sync(View view) {
        int id = view.getId();
        if (id == R.id.tv_sync) {
            // No command is sent without a connection, and the flag check below drops taps while a
            // send is already pending.
            if (!HBManager.getInstance().isConnected()) {
                ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
                return;
            }
            if (!isSetLocalDail) {
                isSetLocalDail = true;
                // Any literal "..." is removed from the shared setting-in-progress text before it
                // is shown on the button.
                String msg = getString(R.string.public_tip_set_cmd).replace("...", "");
                tvSync.setText(msg);
                LocalDail dail = new LocalDail();
                dail.setSerial(getIntent().getIntExtra("position", 0));
                HBManager.getInstance().setLocalDail(dail);
            }
        }
    }

    final SetLocalDailCallBack.ICallBack mSetLocalDailCallBack = new SetLocalDailCallBack.ICallBack() {

        @Override
        public void onSuccess() {
            LogUtil.d(TAG + "更新本地表盘成功");
            isSetLocalDail = false;
            tvSync.setText(R.string.device_dial_sendDial);
            // The activity finishes before the toast, which uses the application context rather
            // than the closing activity.
            finish();
            ToastUtil.show(getApplicationContext(), R.string.public_tip_setupSuccess);
        }

        @Override
        public void onFail() {
            LogUtil.d(TAG + "更新本地表盘失败");
            isSetLocalDail = false;
            tvSync.setText(R.string.device_dial_sendDial);
            ToastUtil.show(getApplicationContext(), R.string.public_tip_setupFail);
        }
    };

    final ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
            // A disconnect counts as a failure only when a send was pending; restoring the button
            // text lets the user try again.
            if (isSetLocalDail) {
                isSetLocalDail = false;
                tvSync.setText(R.string.device_dial_sendDial);
                ToastUtil.show(getApplicationContext(), R.string.public_tip_setupFail);
            }
        }
    };

    @Override
    protected void registerCallBacks() {
        super.registerCallBacks();
        CallBackManager.getInstance().registerSetLocalDailCallBack(mSetLocalDailCallBack);
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
    }

    @Override
    protected void unregisterCallBacks() {
        super.unregisterCallBacks();
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
        CallBackManager.getInstance().unregisterSetLocalDailCallBack(mSetLocalDailCallBack);
    }
}
