package com.valneza.steren.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap drawing, scaling and saving.
 */
public class BitmapUtil {

    /** The drawable drawn on a bitmap of its intrinsic size (1x1 when it has none); null stays null. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The bitmap scaled to exactly width x height. */
    public static Bitmap getThumbnailsBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap scaled to exactly width x height, for the watch's screen or thumbnail size. */
    public static Bitmap imageCompress(Bitmap bitmap, int width, int height) {
        return getThumbnailsBitmap(bitmap, width, height);
    }

    /** The whole content of the record page (its full height, white behind it) as a bitmap. */
    public static Bitmap getRecordViewScreenShots(CoordinatorLayout layout) {
        int height = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            height = Math.max(height, child.getTop() + child.getHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, layout.getWidth()), Math.max(1, Math.max(height, layout.getHeight())), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        layout.draw(canvas);
        return bitmap;
    }

    /**
     * The two bitmaps stacked, first above second, on the width of the wider one; a null one is
     * left out.
     */
    public static Bitmap add2Bitmap(Bitmap first, Bitmap second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        int width = Math.max(first.getWidth(), second.getWidth());
        Bitmap result = Bitmap.createBitmap(width, first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /** Saves the bitmap to path, as PNG for a ".png" name and JPEG otherwise. */
    public static boolean saveBitmapAuto(String path, Bitmap bitmap) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
