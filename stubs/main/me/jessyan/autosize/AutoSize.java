/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: sets an
 * activity's display density so that the design size fills the screen.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Screen adaptation by display density.
 */
public final class AutoSize {

    private AutoSize() {
    }

    /**
     * Sets the density of the activity (and of its application) so that {@code sizeInDp} dp span the
     * screen's width ({@code isBaseOnWidth}) or height. Example: a 1080 px wide screen and a 360 dp
     * design give density 3 (480 dpi).
     */
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        int[] screenSize = ScreenUtils.getScreenSize(activity);
        int screenSide = isBaseOnWidth ? screenSize[0] : screenSize[1];
        float density = screenSide / sizeInDp;
        float fontScale = AutoSizeConfig.getInstance().isExcludeFontScale()
                ? 1f : Resources.getSystem().getConfiguration().fontScale;
        setDensity(activity.getResources().getDisplayMetrics(), density, fontScale);
        setDensity(activity.getApplication().getResources().getDisplayMetrics(), density, fontScale);
    }

    private static void setDensity(DisplayMetrics metrics, float density, float fontScale) {
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
    }
}
