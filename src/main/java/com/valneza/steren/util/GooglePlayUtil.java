/*
 * Two checks for Google services on the device: whether the Play Store package is installed, and
 * whether Play services are usable, prompting the user when they are not.
 */
package com.valneza.steren.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayUtil {

    public static boolean isGooglePlayInstalled(Context context){
        final PackageManager packageManager = context.getPackageManager();
        boolean installed;
        try {
            PackageInfo info = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES);
            String label = (String) info.applicationInfo.loadLabel(packageManager);
            // A missing package gives false through the catch below, and a package whose label
            // reads "Market" also counts as not installed.
            installed = (label != null && !label.equals("Market"));
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * 检查Google Play服务是否可用，不可用时尝试让用户处理
     *
     * @param activity 上下文（即活动）
     * @return Boolean true:服务可以使用
     */
    public static boolean onCheckGooglePlayServices(final Activity activity) {
        // 检查应用App（APP）是否可用google服务
        final int ISGooglePlayServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (ISGooglePlayServices == ConnectionResult.SUCCESS) {
            return true;
        }
        // Any result other than SUCCESS returns false even when the user can fix it, so callers
        // must check again later, for example after the dialog opened with request code 200 is
        // answered.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity);
        if (GoogleApiAvailability.getInstance().isUserResolvableError(ISGooglePlayServices)) {
            GoogleApiAvailability.getInstance().getErrorDialog(activity, ISGooglePlayServices, 200).show();
        }
        return false;
    }
}
