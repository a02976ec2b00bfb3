package com.valneza.steren.component.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.valneza.steren.component.CameraPreview;
import com.valneza.steren.util.LogUtil;

import java.io.IOException;
import java.util.List;

/**
 * {@link ICameraDelegate} on android.hardware.Camera. The camera opens when the surface is created
 * and is released when it is destroyed; the back camera is used first.
 */
@SuppressWarnings("deprecation")
public class CameraDelegateImpl implements ICameraDelegate {

    private final Context mContext;
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean mPreviewing;

    public CameraDelegateImpl(Context context) {
        mContext = context;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mHolder = holder;
        if (mCamera == null) {
            return;
        }
        stopPreview();
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(parameters);
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
        mHolder = null;
    }

    @Override
    public boolean isFrontCamera() {
        return mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public void switchChange() {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        releaseCamera();
        mCameraId = isFrontCamera() ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        openCamera();
        startPreview();
    }

    @Override
    public void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    @Override
    public void stopPreview() {
        if (mCamera != null && mPreviewing) {
            mCamera.stopPreview();
            mPreviewing = false;
        }
    }

    @Override
    public void releaseCamera() {
        if (mCamera != null) {
            stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void takePhoto(CameraPreview.ICallBack callBack) {
        if (mCamera == null || !mPreviewing) {
            return;
        }
        mPreviewing = false;
        mCamera.takePicture(null, null, (data, camera) -> {
            if (callBack != null) {
                callBack.onPictureTaken(data, camera);
            }
            // takePicture stops the preview; it resumes for the next shot.
            startPreview();
        });
    }

    @Override
    public void autoFocus() {
        if (mCamera != null && mPreviewing) {
            try {
                mCamera.autoFocus(null);
            } catch (RuntimeException e) {
                LogUtil.e("autoFocus failed: " + e.getMessage());
            }
        }
    }

    private void openCamera() {
        try {
            mCamera = Camera.open(mCameraId);
            if (mCamera == null) {
                return;
            }
            boolean portrait = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraId, info);
            int degrees = portrait ? 0 : 90;
            int result = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - (info.orientation + degrees) % 360) % 360
                    : (info.orientation - degrees + 360) % 360;
            mCamera.setDisplayOrientation(result);
            if (mHolder != null) {
                mCamera.setPreviewDisplay(mHolder);
            }
        } catch (IOException | RuntimeException e) {
            LogUtil.e("open camera failed: " + e.getMessage());
            releaseCamera();
        }
    }
}
