/*
 * Checks permission groups from BasePermissions against the current grants, then either reports
 * the missing ones or asks the XXPermissions library to request them. checkPersimmions filters an
 * array down to the permissions still denied, returning null when none are. The isLacks and get
 * methods build on it, and the get methods pass the missing array, or null, to an
 * OnPermissionCallback. The request methods instead pass the library's result to its own callback
 * type.
 */
package com.valneza.steren.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限检查与申请工具类
 */

public class XxPermissionsUtil {

        ///检查有没有短信权限
        public static boolean isLacksSmsPermission(Activity act) {
            boolean isNeed;
            // Null and empty both mean nothing is missing, since checkPersimmions returns null in
            // that case and also below API 23.
            String[] lacksPermissions = checkPersimmions(act, BasePermissions.Group.SMS);//短信权限
            if (lacksPermissions != null && lacksPermissions.length > 0) {
                isNeed=true;
            }else{
                isNeed=false;
            }
            return isNeed;
        }

    ///检查有没有拨打电话权限
    public static boolean isLacksPhonePermission(Activity act) {
        boolean isNeed;
        String[] lacksPermissions = checkPersimmions(act, BasePermissions.Group.CALLPHONES);
        //权限不够的就为true
        if (lacksPermissions != null && lacksPermissions.length > 0) {
            isNeed=true;
        }else{
            isNeed=false;
        }
        return isNeed;
    }



    ///使用第三方请求短信权限
    public static void requestSmsPermissions(Activity act,com.hjq.permissions.OnPermissionCallback cb) {
        // When nothing is missing, the library is not called and cb is never invoked, so callers
        // cannot wait on cb for the already-granted case.
        if(isLacksSmsPermission(act)){
            XXPermissions.with(act)
                    .permission(BasePermissions.Group.SMS)
                    .request(cb);
        }
    }

    ///申请拨打电话权限
    public static void requestPhonePermissions(Activity act,com.hjq.permissions.OnPermissionCallback cb) {
        if(isLacksPhonePermission(act)){
            XXPermissions.with(act)
            .permission(BasePermissions.Group.CALLPHONES)
            .request(cb);
        }
    }

    ///申请短信 拨打 联系人权限
    public static void requestSmsAndPhoneAndContactsPermissions(Activity act,com.hjq.permissions.OnPermissionCallback cb) {
        // There is no pre-check here. The three groups are added in turn and the library requests
        // them together.
        XXPermissions.with(act)
                .permission(BasePermissions.Group.SMS_AND_PHONE)
                .permission(BasePermissions.Group.CALLPHONES)
                .permission(BasePermissions.Group.CONTACTS)
                .request(cb);
    }
    ///检查申请蓝牙连接权限
    public static void requestBleConnectPermissions(Activity act,com.hjq.permissions.OnPermissionCallback cb) {
        // Unlike the SMS and phone requests, the granted case is reported too. cb.onGranted gets a
        // one-element list and true, so callers hear back either way.
        if(BasePermissions.lacksPermission(act, BasePermissions.BLUETOOTH_CONNECT)){
            XXPermissions.with(act)
                    .permission(BasePermissions.BLUETOOTH_CONNECT)
                    .request(cb);
        }else{
            cb.onGranted(Arrays.asList(BasePermissions.BLUETOOTH_CONNECT),true);
        }
    }

    /**
     * 回调缺少的权限
     */
    private static void onCallBack(String[] permissions, OnPermissionCallback callback) {
        // With a null callback, every get method does its check and then reports nothing.
        if (callback != null) {
            callback.onGranted(permissions);
        }
    }

    public static void startPermissionActivity(Context context, List<String> deniedPermission) {

    }


    /**
     * 根据条件获取权限，回调缺少的权限，没有缺少时回调 null
     */
    public static void getPermissions(Activity act, String[] permissionArr, OnPermissionCallback callback) {
        // Below API 23 the callback receives null, the same as the all-granted case, and nothing
        // is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onCallBack(null, callback);
            return;
        }
        String[] lacksPermissions = checkPersimmions(act, permissionArr);
        //权限不够的就为true
        if (lacksPermissions != null && lacksPermissions.length > 0) {
            // Example: with SMS_AND_PHONE and only READ_SMS granted, the callback gets
            // {RECEIVE_SMS, READ_CALL_LOG, READ_PHONE_STATE, ANSWER_PHONE_CALLS}.
            onCallBack(lacksPermissions, callback);
        } else {
            onCallBack(null, callback);
        }
    }

    /**
     * 获取文件读写权限
     */
    public static void getStoragePermissions(Activity act, OnPermissionCallback callback) {
        XxPermissionsUtil.getPermissions(act, BasePermissions.Group.STORAGE, callback);
    }

    /**
     * 获取定位权限
     */
    public static void getLocationPermissions(Activity act, OnPermissionCallback callback) {
        XxPermissionsUtil.getPermissions(act, BasePermissions.Group.LOCATION, callback);
    }
    /**
     * 获取短信和电话权限
     */
    public static void getSMSAndPhonePermissions(Activity act, OnPermissionCallback callback) {

        XxPermissionsUtil.getPermissions(act, BasePermissions.Group.SMS_AND_PHONE, callback);
    }


    /**
     * 获取打电话电话权限
     */
    public static void getPhonePermissions(Context context) {

        XxPermissionsUtil.checkPersimmions(context, BasePermissions.Group.CALLPHONES);

    }

    /**
     * 获取定位权限
     */
    public static void getLocationPermissions(Context context) {
        XxPermissionsUtil.checkPersimmions(context, BasePermissions.Group.LOCATION);
    }


    /**
     * 获取打电话电话权限
     */
    public static void getCallPhonePermissions(Context context) {
        String permissionArr[] = BasePermissions.Group.CALLPHONES;
        XxPermissionsUtil.checkPersimmions(context, permissionArr);
    }



    /**
     * 是否 缺少权限 (或仅有部分)
     *
     * @param permissions 权限
     * @return {@code true}: 缺少部分权限<br>{@code false}: 包含所有权限
     */
    public static boolean lacksPermissions(Context context, String... permissions) {
        // Stops at the first denied entry; an empty varargs array returns false.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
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
    private static boolean lacksPermission(Context context, String permission) {
        // Only PERMISSION_DENIED from checkSelfPermission counts as missing.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }


    public static String[] checkPersimmions(Context act, String[] permissionArr) {
        Boolean isAtLeastM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // A null or empty array, or an SDK below 23, skips the loop and returns null.
        if (permissionArr != null && permissionArr.length > 0 && isAtLeastM) {
            List<String> requestPermissions = new ArrayList<>();
            for (String permission : permissionArr) {
                // Each call passes a single permission through the varargs check, so every
                // iteration tests one entry and the result keeps input order.
                if (XxPermissionsUtil.lacksPermissions(act, permission)) {
                    requestPermissions.add(permission);
                }
            }
            // Null rather than an empty array signals that nothing is missing, and each caller
            // above tests for null.
            if (requestPermissions.size() > 0) {
                return requestPermissions.toArray(new String[requestPermissions.size()]);
            }
        }
        return null;
    }

}
