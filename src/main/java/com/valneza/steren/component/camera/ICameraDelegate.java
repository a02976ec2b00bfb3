package com.valneza.steren.component.camera;

import android.view.SurfaceHolder;

import com.valneza.steren.component.CameraPreview;

/**
 * The camera work behind {@link CameraPreview}: opening on the preview surface, switching between
 * the back and front cameras, focusing and taking a picture.
 */
public interface ICameraDelegate {
    void surfaceCreated(SurfaceHolder holder);

    void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void surfaceDestroyed(SurfaceHolder holder);

    boolean isFrontCamera();

    /** Switches between the back and the front camera. */
    void switchChange();

    void startPreview();

    void stopPreview();

    void releaseCamera();

    void takePhoto(CameraPreview.ICallBack callBack);

    void autoFocus();
}
