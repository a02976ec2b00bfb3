/*
 * Checks and reports the permission to draw over other apps. checkPermission answers at once.
 * onActivityResult receives the activity's result after the overlay settings screen returns,
 * checks the permission again, shows a toast and notifies the optional listener.
 */
package com.valneza.steren.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

public class WindowPermissionCheck {

    public static boolean checkPermission(Activity activity) {
        // 6.0 以前，默认有权限，不用弹权限对话框
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // 6.0 以后，检查权限
        return Settings.canDrawOverlays(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnWindowPermissionListener onWindowPermissionListener) {
        // Only results with request code 0 are handled; any other code is ignored with no toast or
        // callback, so the settings screen must be started with code 0.
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(activity)) {
                    // SYSTEM_ALERT_WINDOW permission not granted...
                    Toast.makeText(activity.getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                    if (null != onWindowPermissionListener) {
                        onWindowPermissionListener.onFailure();
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
                    if (null != onWindowPermissionListener) {
                        onWindowPermissionListener.onSuccess();
                    }
                }
            } else {
                // Before API 23 the result is always reported as success.
                Toast.makeText(activity.getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
                if (null != onWindowPermissionListener) {
                    onWindowPermissionListener.onSuccess();
                }
            }
        }
    }

    public interface OnWindowPermissionListener {
        void onSuccess();

        void onFailure();
    }

}
