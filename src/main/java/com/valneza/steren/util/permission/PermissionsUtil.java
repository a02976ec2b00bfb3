package com.valneza.steren.util.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Instance checker bound to the application context, so keeping it does not hold on to an
 * Activity.
 */
public class PermissionsUtil {

    /**
     * 传入许可上下文
     */
    private Context mContext;

    public PermissionsUtil(Context context) {
        // context must not be null.
        mContext = context.getApplicationContext();
    }

    /**
     * 是否 缺少权限 (或仅有部分)
     *
     * @param permissions 权限
     * @return {@code true}: 缺少部分权限<br>{@code false}: 包含所有权限
     */
    public boolean lacksPermissions(@NonNull String... permissions) {
        // Stops at the first missing permission. An empty argument list returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否 缺少权限
     *
     * @param permission 权限
     * @return {@code true}: 是<br>{@code false}: 否
     */
    private boolean lacksPermission(@NonNull String permission) {
        // Only PERMISSION_DENIED counts as missing.
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
