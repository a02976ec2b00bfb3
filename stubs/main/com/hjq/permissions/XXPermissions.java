/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: builds a
 * permission request, asks Android's own permission API through a small host fragment and reports
 * the granted and denied permissions to an OnPermissionCallback.
 */
package com.hjq.permissions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Permission request builder: {@code XXPermissions.with(activity).permission(...).request(callback)}.
 */
public final class XXPermissions {

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    /**
     * Starts a request from an activity (or a context wrapping one).
     */
    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /**
     * Adds permissions to the request; a permission already added is not added again.
     */
    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    /**
     * Adds groups of permissions to the request.
     */
    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permission(group);
        }
        return this;
    }

    /**
     * Adds permissions to the request.
     */
    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    /**
     * Skips the check that the permissions are declared in the manifest; this stand-in makes no such
     * check.
     */
    public XXPermissions unchecked() {
        return this;
    }

    /**
     * Asks the system for the permissions not held yet. When all are held, the callback hears at once
     * that all are granted; otherwise, once the system answers, it hears the granted permissions
     * (onGranted) and then the denied ones (onDenied).
     */
    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!PermissionUtils.isGrantedPermission(mContext, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(mPermissions), true);
            }
            return;
        }
        PermissionFragment.request(findActivity(mContext), new ArrayList<>(mPermissions), denied, callback);
    }

    /**
     * Opens the app's page of the system settings, where the user can grant the permissions by hand.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivityOrNull(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static FragmentActivity findActivity(Context context) {
        FragmentActivity activity = findActivityOrNull(context);
        if (activity == null) {
            throw new IllegalArgumentException("A permission request needs a FragmentActivity: " + context);
        }
        return activity;
    }

    private static FragmentActivity findActivityOrNull(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
