/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: grant checks on
 * Android's own permission API.
 */
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Grant checks.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Whether the app holds the permission.
     */
    public static boolean isGrantedPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the app holds every permission of the list.
     */
    public static boolean isGrantedPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGrantedPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
