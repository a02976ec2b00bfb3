/*
 * A Glide target that rescales a loaded bitmap against half the screen width and shows it in the
 * given ImageView. It falls back to the placeholder or error drawable when the load is cleared or
 * fails.
 */
package com.valneza.steren.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valneza.steren.App;

import java.math.BigDecimal;

public class MyBitmapCustomTarget extends CustomTarget<Bitmap> {
    private int scaleWidth;
    private ImageView imageView;

    public MyBitmapCustomTarget(int scaleWidth,ImageView imageView) {
        this.scaleWidth = scaleWidth;
        this.imageView=imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        float width = ScreenUtil.getScreenWidth(App.getInstance()) / 2;
        // The scale is rounded down to one decimal: with a half-width of 540 and a 400 px bitmap,
        // 1.35 becomes 1.3, so the result can be a little narrower than half the screen.
        float scale = new BigDecimal(width / resource.getWidth()).setScale(1, BigDecimal.ROUND_FLOOR).floatValue();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); //长和宽放大缩小的比例
        // Height is scaled by the same factor, keeping the aspect ratio, and true enables
        // filtering while resampling.
        Bitmap resizeBmp = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
        imageView.setImageBitmap(resizeBmp);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // CustomTarget expects the loaded resource to be released here; showing the placeholder
        // replaces the bitmap set earlier.
        imageView.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        imageView.setImageDrawable(errorDrawable);
    }
}
