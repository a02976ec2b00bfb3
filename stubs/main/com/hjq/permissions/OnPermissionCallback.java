/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: the callback that
 * XXPermissions.request(...) reports the granted and denied permissions to.
 */
package com.hjq.permissions;

import java.util.List;

/**
 * Receives the outcome of a permission request.
 */
public interface OnPermissionCallback {

    /**
     * Called when at least one permission is granted.
     *
     * @param permissions the granted permissions
     * @param all         true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Called when at least one permission is denied.
     *
     * @param permissions the denied permissions
     * @param never       true when one of them is denied for good (the system no longer asks)
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
