/*
 * A SurfaceView that relays its surface lifecycle callbacks and every public camera command to an
 * ICameraDelegate built in the constructor. Each method here only forwards to that delegate, which
 * is a CameraDelegateImpl. Lifting a finger on the preview requests autofocus, and taken pictures
 * are handed back through ICallBack.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.valneza.steren.component.camera.CameraDelegateImpl;
import com.valneza.steren.component.camera.ICameraDelegate;

/**
 * description: Camera预览
 */

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private ICameraDelegate mDelegate;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Surface callbacks arrive only after the view is attached to a window, by which time
        // mDelegate has been set below.
        getHolder().addCallback(this);

        mDelegate = new CameraDelegateImpl(context);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mDelegate.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mDelegate.surfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mDelegate.surfaceDestroyed(holder);
    }

    public boolean isFrontCamera() {
        return mDelegate.isFrontCamera();
    }

    public void switchChange() {
        mDelegate.switchChange();
    }

    public void startPreview() {
        mDelegate.startPreview();
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        mDelegate.stopPreview();
    }

    /**
     * 释放
     */
    public void releaseCamera() {
        mDelegate.releaseCamera();
    }

    /**
     * 拍照
     *
     * @param callBack
     */
    public void takePhoto(ICallBack callBack) {
        // The callback goes straight to the delegate, so when it fires is up to the delegate.
        mDelegate.takePhoto(callBack);
    }

    /**
     * 自动聚焦
     */
    public void autoFocus() {
        mDelegate.autoFocus();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each ACTION_UP triggers autofocus and is consumed, and every other action gets the
        // default View handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                autoFocus();
                return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * desc 接口回调
     */
    public interface ICallBack {

        /**
         * Receives the captured image bytes and the Camera instance, in the same shape as
         * Camera.PictureCallback.onPictureTaken.
         */
        void onPictureTaken(byte[] data, Camera camera);

    }

}
