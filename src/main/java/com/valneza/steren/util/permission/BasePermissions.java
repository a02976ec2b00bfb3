/*
 * Holds the permission name constants, the predefined groups in Group, and static helpers that
 * find which permissions are missing and start requests. lacksPermission asks the hjq
 * PermissionUtils whether a permission is granted. checkPermissions and checkPersimmions collect
 * the missing ones and call Activity.requestPermissions with a caller-chosen request code. The two
 * onRequestPermissionsResult overloads then read the grant array the system delivers back for that
 * code. Subclasses and XxPermissionsUtil read the package-private constants and groups directly.
 */
package com.valneza.steren.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.hjq.permissions.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class BasePermissions {

    /**
     * 唤醒锁定
     */
    static final String WAKE_LOCK = "android.permission.WAKE_LOCK";
    /**
     * 允许程序启动时自启动
     */
    static final String RECEIVE_BOOT_COMPLETED = "android.permission.RECEIVE_BOOT_COMPLETED";
    /**
     *  读取设备的可访问帐户列表（包括电子邮件地址）。
     *  如果应用具有已知用户可拥有的帐户的帐户，则这些信息可能包括此用户的个人信息。
     */
    static final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    /**
     *  允许应用检查设备的网络连接。
     *
     */
    static final String ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";
    /**
     *  允许应用检查 Wi-Fi 网络连接。
     *
     */
    static final String ACCESS_WIFI_STATE = "android.permission.ACCESS_WIFI_STATE";
    /**
     *  允许应用允许 更改Wi-Fi 网络连接。
     *
     */
    static final String CHANGE_WIFI_STATE = "android.permission.CHANGE_WIFI_STATE";
    /**
     * 允许应用访问手机的振动器（有摇动或振动功能用户手机）。
     */
    static final String VIBRATE = "android.permission.VIBRATE";
    /**
     * 允许应用以完整的互联网访问。
     */
    static final String INTERNET = "android.permission.INTERNET";
    /**
     * 获取外部存储操作权限
     */
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * 接收短信
     */
    static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";
    /**
     * 我的短信
     */
    static final String READ_SMS = "android.permission.READ_SMS";
    /**
     * 打电话权限
     */
    static final String CALL_PHONE = "android.permission.CALL_PHONE";

    static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
    static final String READ_CALENDAR = "android.permission.READ_CALENDAR";

    static final String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
    static final String READ_CONTACTS = "android.permission.READ_CONTACTS";

    /**
     * ======================================危险权限
     * 这里合并方便处理
     */
    //sim卡读取信息
    static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    //照相
    static final String CAMERA = "android.permission.CAMERA";
    /**
     * 访问位置
     */
    static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    /**
     * 访问位置
     */
    static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    static final String ACCESS_LOCATION_EXTRA_COMMANDS = "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS";
    /**
     * 始终访问位置
     */
    static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    //卸载文件
    public static final String MOUNT_UNMOUNT_FILESYSTEMS="android.permission.MOUNT_UNMOUNT_FILESYSTEMS";
    //访问手机音乐
    static final String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";
    //访问手机图片
    static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";

    static final String BODY_SENSORS = "android.permission.BODY_SENSORS";

    static final String READ_CALL_LOG = "android.permission.READ_CALL_LOG";
    static final String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";
    static final String ACTIVITY_RECOGNITION = "android.permission.ACTIVITY_RECOGNITION"; //运动传感器
    static final String MODIFY_PHONE_STATE = "android.permission.MODIFY_PHONE_STATE"; //允许程序修改手机状态
    static final String FOREGROUND_SERVICE = "android.permission.FOREGROUND_SERVICE";//前台服务
    static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";//未知安装
    static final String BLUETOOTH_CONNECT= "android.permission.BLUETOOTH_CONNECT"; //蓝牙
    static final String BLUETOOTH_SCAN= "android.permission.BLUETOOTH_SCAN"; //蓝牙
    static final String BLUETOOTH= "android.permission.BLUETOOTH";
    static final String BLUETOOTH_ADMIN="android.permission.BLUETOOTH_ADMIN";
    /*
     * 防止锁屏或省电
     */
    static final String DISABLE_KEYGUARD = "android.permission.DISABLE_KEYGUARD";
    static final String REQUEST_IGNORE_BATTERY_OPTIMIZATIONS = "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"; //Doze白名单

    /**
     * Package-private, so only classes in this package can construct or extend it; every helper is
     * static.
     */
    BasePermissions() {
    }

    /**
     * 是否 缺少权限
     */
    public static boolean lacksPermission(Context context, String permission) {
        // The result is simply the negation of PermissionUtils.isGrantedPermission for the given
        // context.
        return !PermissionUtils.isGrantedPermission(context, permission);
    }

    /**
     * 是否 缺少权限 (或仅有部分)
     */
    public static boolean lacksPermission(Context context, String[] permissions) {
        // Returns true unless PermissionUtils reports the whole list granted, so one missing entry
        // is enough. Arrays.asList wraps the array as a fixed-size list view.
        return !PermissionUtils.isGrantedPermissions(context, Arrays.asList(permissions));
    }

    /**
     * 申请缺少的权限
     *
     * @return {@code true}: 已发起申请
     */
    public static boolean checkPersimmions(Activity activity, PermissionsUtil util, String[] permissionArr, int requestCode) {
        // Below API 23 nothing is requested and false is returned, because runtime grants do not
        // exist there.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] lacksPermissions = getLacksPermissions(util, permissionArr);
            // getLacksPermissions returns null rather than an empty array when nothing is missing,
            // hence the null check. A true result means a request was started and the answer will
            // reach the activity under requestCode.
            if (lacksPermissions != null && lacksPermissions.length > 0) {
                activity.requestPermissions(lacksPermissions, requestCode);
                return true;
            }
        }
        return false;
    }

    /**
     * 获取缺少的权限，没有缺少时返回 null
     */
    public static String[] getLacksPermissions(PermissionsUtil util, String[] permissionArr) {
        // Each permission is tested on its own through util.lacksPermissions, so the result keeps
        // input order and drops granted entries. Example: input {READ_SMS, RECEIVE_SMS} with only
        // READ_SMS granted gives {RECEIVE_SMS}.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> requestPermissions = new ArrayList<>();
            // A null or empty permissionArr leaves the list empty, which ends in the same null
            // return as the all-granted case.
            if (permissionArr != null && permissionArr.length > 0) {
                for (String permission : permissionArr) {
                    if (util.lacksPermissions(permission)) {
                        requestPermissions.add(permission);
                    }
                }
            }
            // Callers get null, not an empty array, both when nothing is missing and below API 23,
            // so they must null-check.
            if (requestPermissions.size() > 0) {
                return requestPermissions.toArray(new String[requestPermissions.size()]);
            }
        }
        return null;
    }

    /**
     * 检查权限，request 为 true 时申请缺少的权限
     *
     * @return {@code true}: 缺少权限
     */
    static boolean checkPermissions(Activity activity, boolean request, String[] permissionArr, int requestCode) {
        // The return value reports missing permissions whether or not request is set, so passing
        // false makes this a pure check. permissionArr is iterated directly, so it must not be
        // null.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> requestPermissions = new ArrayList<>();
            for (String permission : permissionArr) {
                if (lacksPermission(activity, permission)) {
                    requestPermissions.add(permission);
                }
            }
            if (requestPermissions.size() > 0) {
                if (request) {
                    // Only the missing subset is passed to the system, so permissions already
                    // granted are not asked for again.
                    activity.requestPermissions(requestPermissions.toArray(new String[requestPermissions.size()]), requestCode);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 申请结果是否全部授予
     */
    public static boolean onRequestPermissionsResult(int[] grantResults) {
        // Null or empty results mean the request was cancelled and return false.
        if (grantResults != null && grantResults.length > 0) {
            // A single PERMISSION_DENIED makes the whole result false. Example: {GRANTED, DENIED}
            // returns false, while {GRANTED, GRANTED} returns true.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }
        // Reached either after a loop that found no denial or when the array was null or empty.
        // The repeated guard tells those apart, giving true only in the first case.
        return grantResults != null && grantResults.length > 0;
    }

    /**
     * 请求码一致时，申请结果是否全部授予
     */
    public static boolean onRequestPermissionsResult(int requestCode, int[] grantResults, int expectedCode) {
        // A different request code returns false without looking at the results, as do null or
        // empty results. True is returned only when this request's permissions were all granted.
        if (requestCode == expectedCode && grantResults != null && grantResults.length > 0) {
            // This is the same all-granted loop as the single-argument overload, run only when the
            // codes match.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }
        // Example: requestCode 1 with expectedCode 2 returns false even for {GRANTED}, while
        // matching codes with {GRANTED, GRANTED} return true.
        return requestCode == expectedCode && grantResults != null && grantResults.length > 0;
    }

    /**
     * ================================
     * ================================
     * 常用权限组
     * ================================
     * ================================
     */
    public static final class Group {
        /**
         * Left non-final because the static block below assigns it by SDK level when Group is
         * first loaded. Being public and static, any reassignment changes the group for every
         * later caller.
         */
        public static String[] STORAGE;//存储//外库读写
        //相机和外存读写
        public static String[] CAMERA_PHOTO;

        static {
            //android 13需要2个权限，高版本处理
            //权限读写
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
                // From API 33 (TIRAMISU), the media read permissions take the place of the
                // external storage pair.
                STORAGE = new String[]{READ_MEDIA_IMAGES, READ_MEDIA_AUDIO};
                CAMERA_PHOTO = new String[]{READ_MEDIA_IMAGES, CAMERA};
            }else{
                STORAGE = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
                // Below API 33, the camera group carries both storage permissions plus CAMERA.
                CAMERA_PHOTO = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA};
            }
        }

        //蓝牙连接
        public static final String[] BLUETOOTH_S = {BLUETOOTH_CONNECT,BLUETOOTH_SCAN};
        //网络连接
        public static final String[] INTERNETS = new String[]{INTERNET};
        //短信权限
        public static final String[] SMS = new String[]{RECEIVE_SMS, READ_SMS};
        /**
         * Combines the SMS pair with call log, phone state and answering calls.
         * getSMSAndPhonePermissions and requestSmsAndPhoneAndContactsPermissions in
         * XxPermissionsUtil use this group.
         */
        public static final String[] SMS_AND_PHONE=new String[]{RECEIVE_SMS, READ_SMS,READ_CALL_LOG,READ_PHONE_STATE, ANSWER_PHONE_CALLS};
        //电话权限,对来电进行响应,读取通话记录
        public static final String[] PHONE = new String[]{ANSWER_PHONE_CALLS, READ_CALL_LOG};
        //位置权限
        public static final String[] LOCATION = new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION};
        //日历权限
        public static final String[] CALENDAR = new String[]{READ_CALENDAR , WRITE_CALENDAR};
        //联系人权限
        public static final String[] CONTACTS = new String[]{READ_CONTACTS};
        //传感器权限
        public static final String[] SENSORS = new String[]{BODY_SENSORS , ACTIVITY_RECOGNITION};
        /**
         * checkCallPhonePermissions and the phone helpers in XxPermissionsUtil all use this array,
         * so editing it changes what each of them checks and requests.
         */
        public static final String[] CALLPHONES = new String[]{CALL_PHONE, READ_PHONE_STATE,ANSWER_PHONE_CALLS, READ_CALL_LOG};
    }

}
