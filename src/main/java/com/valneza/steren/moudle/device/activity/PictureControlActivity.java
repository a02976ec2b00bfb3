/*
 * Runs an in-app camera screen that can be driven from the paired device as well as by on-screen
 * buttons. Captures from the CameraView arrive in onPictureTaken and are decoded, rotated and
 * saved to the gallery. The saved path is stored in AppLocalData and shown as the thumbnail, and
 * tapping the thumbnail opens the image picker. Device events reach the screen through a callback
 * registered in onResume and removed in onStop. The device is told to enter camera mode on start
 * unless openByDeviceController opened the screen, and to leave it on back press.
 */
package com.valneza.steren.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.BLELeftTitleActivity;
import com.valneza.steren.component.CameraPreview;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.CameraCallBack;
import com.valneza.steren.util.BitmapUtils;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.ImageUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.PicassoUtil;
import com.valneza.steren.util.ScreenUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;

/**
 * 拍照
 * <p>
 * 点击照片按钮，打开相册 imagePicker（用imagePicker封装）
 * <p>
 * 拍照按钮，是自己打开摄像头，自定义相机
 */
public class PictureControlActivity extends BLELeftTitleActivity {

    /**
     * Boolean extra that tells initDatas the screen was opened through openByDeviceController.
     */
    private static final String KEY_DEVICE_CONTROLLER = "KEY_DEVICE_CONTROLLER";

    @BindView(R.id.iv_preview)
    ImageView ivPreview;

    @BindView(R.id.camera_preview)
    CameraPreview cameraPreview;

    @BindView(R.id.camera)
    CameraView cameraView;

    public static void openByDeviceController(Context context) {
        Intent intent = new Intent(context, PictureControlActivity.class);
        intent.putExtra(KEY_DEVICE_CONTROLLER, true);
        context.startActivity(intent);
    }

    @Override
    protected void initDatas() {
        // Shows the last saved photo, if there is one, before a new photo is taken.
        setImageIcon(AppLocalData.getInstance().getPicturePath());

        // Skipped when opened by openByDeviceController, so the device is asked to open its camera
        // only for other launches.
        if (!getIntent().getBooleanExtra(KEY_DEVICE_CONTROLLER, false)) {
            HBManager.getInstance().openCamera(true);
        }

        // Ties the camera's opening and closing to this activity's lifecycle.
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                super.onPictureTaken(result);
                refreshPhoto(result);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        CallBackManager.getInstance().registerCameraCallBack(mCameraCallBack);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CallBackManager.getInstance().unregisterCameraCallBack(mCameraCallBack);
    }

    @OnClick({R.id.view_camera, R.id.iv_preview, R.id.iv_change})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.view_camera://拍照
                takePicture();
                break;
            case R.id.iv_preview://查看相册
                previewPicture();
                break;
            case R.id.iv_change://切换摄像头
                cameraView.toggleFacing();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sent after super, which already starts finishing. Only the back key notifies the device;
        // the finish in onExit does not.
        HBManager.getInstance().openCamera(false);
    }

    private void previewPicture() {
        toTargetActivity(ImageGridActivity.class);
    }

    private CameraCallBack.ICallBack mCameraCallBack = new CameraCallBack.ICallBack() {

        @Override
        public void onTakePhoto() {
            takePicture();
            ToastUtil.show(PictureControlActivity.this, getString(R.string.public_take_photo_success));
        }

        @Override
        public void onEnter() {
            LogUtil.i("打开成功");
        }

        @Override
        public void onFail() {
            LogUtil.i("打开失败");
        }

        @Override
        public void onExit() {
            // The device leaving camera mode closes this screen.
            finish();
        }
    };

    private void takePicture() {
        cameraView.takePicture();
    }

    private void refreshPhoto(PictureResult result) {
        // Decoding takes the screen width and height as its target size.
        Bitmap bitmap = BitmapUtils.readBitmapFromByteArray(result.getData(), ScreenUtil.getScreenWidth(getApplicationContext()),
                ScreenUtil.getScreenHeight(getApplicationContext()));
        // The saved image follows the rotation reported with the capture.
        Bitmap rotateBitmap = ImageUtil.getRotateBitmap(bitmap, result.getRotation());
        String path;
        // From Android 10 (API level Q) the image is added to the shared album; older versions
        // save it through saveBitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = ImageUtil.addPictureToAlbum(getApplicationContext(), rotateBitmap);
        } else {
            path = ImageUtil.saveBitmap(getApplicationContext(), rotateBitmap);
        }
        // Both bitmaps are recycled only after saving has returned the path.
        rotateBitmap.recycle();
        bitmap.recycle();
        AppLocalData.getInstance().setPicturePath(path);
        // The thumbnail update is posted and is skipped if getActivity returns null by then.
        CommonUtil.post(() -> {
            if (getActivity() != null) {
                setImageIcon(path);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_picture_control;
    }

    @Override
    protected void onDestroy() {
        // The preview camera is released before the superclass teardown.
        cameraPreview.releaseCamera();
        super.onDestroy();
    }

    private void setImageIcon(String path) {
        // An empty path, or one that resolves to no Uri, leaves the current thumbnail unchanged.
        if (!TextUtils.isEmpty(path)) {
            Uri uri = ImageUtil.getUri(getActivity(), path);
            if (uri == null) return;
            // Before the first layout pass the width is 0. The view is therefore measured at
            // exactly 100 by 100 pixels so that the image loader gets a nonzero target size.
            if (ivPreview.getMeasuredWidth() == 0) {
                int w = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
                int h = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
                ivPreview.measure(w, h);
            }
            PicassoUtil.getInstance().displayImage(uri, ivPreview, ivPreview.getMeasuredWidth(),
                    ivPreview.getMeasuredHeight());
        }
    }
}
