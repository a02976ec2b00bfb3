/*
 * Wraps the shared checks in BasePermissions for particular feature groups. Each Activity-based
 * check passes a fixed group and request code to checkPermissions. It returns true when something
 * is missing and, if asked, starts the system request, whose answer reaches the activity under
 * that code. The location variants instead return a list of missing permission names, built up by
 * SDK level, for the caller to request itself.
 */
package com.valneza.steren.util.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

public class AppPermissionsManager extends BasePermissions{

    public static String[] getLocationPermissions() {
        return new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};
    }

    public static boolean checkInternetPermissions(Activity activity, boolean request) {
        // When request is true, this number goes to requestPermissions as the request code. The
        // activity's result must be matched against the same value, for example with the
        // three-argument onRequestPermissionsResult.
        return checkPermissions(activity, request, Group.INTERNETS, 264);
    }

    public static boolean checkExternalStoragePermissions(Activity activity, boolean request) {
        return checkPermissions(activity, request, Group.STORAGE, 257);
    }

    public static boolean checkCallPhonePermissions(Activity activity, boolean request) {
        return checkPermissions(activity, request, Group.CALLPHONES, 262);
    }

    public static boolean checkSMSPermissions(Activity activity, boolean request) {
        return checkPermissions(activity, request, Group.SMS, 261);
    }

    public static ArrayList<String> checkLocationPermissions(Context context) {
        return checkLocationPermissions(context, false);
    }
    /**
     * Returns an empty list below API 23. Example: on API 31 with isBackground false and nothing
     * granted, the list holds coarse, fine, extra commands, foreground service and the three
     * Bluetooth permissions, in that order.
     */
    public static ArrayList<String> checkLocationPermissions(Context context,boolean isBackground ) {
        ArrayList<String> requestPermissions = new ArrayList();
        if (Build.VERSION.SDK_INT >= 23) {
            if (lacksPermission(context, ACCESS_COARSE_LOCATION)) {
                requestPermissions.add(ACCESS_COARSE_LOCATION);
            }
            if (lacksPermission(context, ACCESS_FINE_LOCATION)) {
                requestPermissions.add(ACCESS_FINE_LOCATION);
            }
            if (lacksPermission(context, ACCESS_LOCATION_EXTRA_COMMANDS)) {
                requestPermissions.add(ACCESS_LOCATION_EXTRA_COMMANDS);
            }
            if (Build.VERSION.SDK_INT >= 28 && lacksPermission(context, FOREGROUND_SERVICE)) {// 前台服务
                requestPermissions.add(FOREGROUND_SERVICE);
            }
            if (Build.VERSION.SDK_INT >= 29 && (isBackground)&& lacksPermission(context, ACCESS_BACKGROUND_LOCATION)) {
                requestPermissions.add(ACCESS_BACKGROUND_LOCATION);
            }
            // The Bluetooth entries are added only when background location is not already in this
            // list, so a call that adds background location leaves them out.
            if (Build.VERSION.SDK_INT >= 31 && !requestPermissions.contains(ACCESS_BACKGROUND_LOCATION)) {
                if (lacksPermission(context, BLUETOOTH_CONNECT)) {
                    requestPermissions.add(BLUETOOTH_CONNECT);
                }
                if (lacksPermission(context, BLUETOOTH_SCAN)) {
                    requestPermissions.add(BLUETOOTH_SCAN);
                }
                if (lacksPermission(context, "android.permission.BLUETOOTH_ADVERTISE")) {
                    requestPermissions.add("android.permission.BLUETOOTH_ADVERTISE");
                }
            }
        }
        return requestPermissions;
    }
    /**
     * Returns the Bluetooth permissions still missing on API 31 and above. The list is empty below
     * 31 or when all are granted, so an empty result means there is nothing to request.
     */
    public static ArrayList<String> isBluetoothConnectPermissionValid(Context context) {
        ArrayList<String> requestPermissions = new ArrayList();
        if (Build.VERSION.SDK_INT >= 31) {
            if (lacksPermission(context, BLUETOOTH_CONNECT)) {
                requestPermissions.add(BLUETOOTH_CONNECT);
            }
            if (lacksPermission(context, BLUETOOTH_SCAN)) {
                requestPermissions.add(BLUETOOTH_SCAN);
            }
            if (lacksPermission(context, "android.permission.BLUETOOTH_ADVERTISE")) {
                requestPermissions.add("android.permission.BLUETOOTH_ADVERTISE");
            }
        }
        return requestPermissions;
    }
}
