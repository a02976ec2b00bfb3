/*
 * A callback that receives permission names, either the missing ones or null.
 */
package com.valneza.steren.util.permission;

public interface OnPermissionCallback {
 void onGranted(String[] permissions);
}
