/*
 * Glide bitmap transformation that circle-crops the image, then draws it centred on a larger
 * transparent canvas over a red shadowed circle, so a red glow surrounds the round picture.
 */
package com.valneza.steren.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 名称: CircleShadowTransformation
 * 描述: 在圆的基础上进行阴影投影
 */

public class CircleShadowTransformation extends BitmapTransformation {

    /**
     * Shadow blur radius in pixels, also used as the margin added on each side so the blur fits
     * inside the output.
     */
    private static final int SHADOW_RADIUS = 6;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        int bitmapWidth = bitmap.getWidth();

        // Width is used for both sides, relying on the crop being square; a 100px crop gives a
        // 112x112 output.
        Bitmap output = Bitmap.createBitmap(bitmapWidth + SHADOW_RADIUS * 2, bitmapWidth + SHADOW_RADIUS * 2, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShadowLayer(SHADOW_RADIUS, 0, 0, Color.RED);
        int center = (bitmapWidth + SHADOW_RADIUS * 2) / 2;
        canvas.drawCircle(center, center, bitmapWidth / 2, paint);
        canvas.drawBitmap(bitmap, SHADOW_RADIUS, SHADOW_RADIUS, null);

        return output;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
