package com.valneza.steren.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.List;
import java.util.Locale;

/**
 * App, permission and system-setting helpers.
 */
public class AppUtil {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Whether the app's language is Chinese. */
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Whether the app is exempt from battery optimisation. When it is not and request is true,
     * the system asks the user to exempt it (for the result requestCode when it is given and the
     * context is an activity).
     */
    public static boolean isBatteryWhiteList(Context context, boolean request, Integer requestCode) {
        boolean ignoring = isIgnoringBatteryOptimizations(context);
        if (!ignoring && request) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:" + context.getPackageName()));
            start(context, intent, requestCode);
        }
        return ignoring;
    }

    /**
     * Whether the app may read notifications (its listener is enabled). When it may not and
     * request is true, the notification-access settings open.
     */
    public static boolean isNotificationEnabled(Context context, boolean request) {
        boolean enabled = NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
        if (!enabled && request) {
            start(context, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), null);
        }
        return enabled;
    }

    /** Whether the GPS provider is on. */
    public static boolean isOpenLocationGPS(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Whether the location service of the phone is on. */
    public static boolean isOpenLocationServer(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /** Opens the location settings, for the result requestCode when context is an activity. */
    public static void openGPS(Context context, int requestCode) {
        start(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    /** Opens the app's own settings page, where the user grants permissions and auto-start. */
    public static void jumpPermissionsSettingActivity(Context context, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        start(context, intent, requestCode);
    }

    /**
     * Whether a service whose class name or package is `name` runs on the phone.
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String name) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<android.app.ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (android.app.ActivityManager.RunningServiceInfo info : services) {
            if (name.equals(info.service.getClassName()) || name.equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    private static void start(Context context, Intent intent, Integer requestCode) {
        try {
            if (context instanceof Activity && requestCode != null) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (RuntimeException e) {
            // Some phones lack the settings page; fall back to the app's details page.
            if (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction())) {
                Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + context.getPackageName()));
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(details);
            }
        }
    }
}
