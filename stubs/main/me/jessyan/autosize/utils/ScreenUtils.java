/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: the screen size
 * that the density is computed from.
 */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen measures.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The screen's width and height in pixels, as {@code {width, height}}.
     */
    public static int[] getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return new int[]{size.x, size.y};
    }
}
