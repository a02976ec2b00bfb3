package com.valneza.steren.util;

import com.valneza.steren.BuildConfig;

/**
 * Tells the kind of this build: debug, and the Google Play channel.
 */
public class BuildModelUtil {

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isGooglePlay() {
        return "googleplay".equals(BuildConfig.BUILD_TYPE);
    }
}
