package com.valneza.steren.util;

import android.os.Build;

/**
 * Phone maker checks, for maker-specific behaviour of notifications and calls.
 */
public class DeviceUtils {

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
