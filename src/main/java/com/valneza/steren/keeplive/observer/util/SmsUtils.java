package com.valneza.steren.keeplive.observer.util;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.valneza.steren.bean.SmsBean;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.DeviceUtils;
import com.valneza.steren.util.notification.NotifyStringUtil;
import com.valneza.steren.util.permission.BasePermissions;
import com.valneza.steren.util.permission.XxPermissionsUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SMS parsing, contact lookup, phone number extraction from text, and SMS permission checks.
 */
public class SmsUtils {

    /**
     * Default SMS package, cached after the first non-null lookup.
     */
    static String smsPackage;

    /**
     * Groups the PDUs of a received SMS intent by formatted timestamp. Parts with the same
     * timestamp are concatenated in PDU order, so a multi-part message becomes one SmsBean.
     */
    public static Map<String, SmsBean> parseSms(Intent intent, Map<String, String> phoneMap) {
        Bundle bundle = intent.getExtras();
        Object[] pdusObjects = (Object[]) bundle.get("pdus");
        SmsMessage[] messages = new SmsMessage[pdusObjects.length];
        Map<String, SmsBean> smsBeanMap = new HashMap<>();
        SmsBean smsBean;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-DD HH:mm:ss");

        for (int i = 0; i < messages.length; i++) {
            messages[i] = SmsMessage.createFromPdu((byte[]) pdusObjects[i]);

            String phone = messages[i].getDisplayOriginatingAddress();
            String content = messages[i].getMessageBody();
            String date = simpleDateFormat.format(messages[i].getTimestampMillis());

            if (smsBeanMap.containsKey(date)) {
                smsBean = smsBeanMap.get(date);
                // Later parts keep the first part's sender and title. Their raw body is appended
                // without specialStringFormat.
                smsBean.setContent(smsBean.getContent() + content);
            } else {
                smsBean = new SmsBean("com.sms.private.message", phone, NotifyStringUtil.specialStringFormat("com.sms.private.message", content, true));
                String title = SmsUtils.getNameByPhone(phone, phoneMap);
                smsBean.setTitle(title);
            }
            smsBeanMap.put(date, smsBean);
        }

        return smsBeanMap;
    }

    public static String getSmsPackageName() {

        if(smsPackage != null){
            return smsPackage;
        }

        // If getDefaultSmsPackage returns null, nothing is cached and the lookup repeats on the
        // next call. An exception caches "com.android.sms" instead.
        try {
            Application application = HBManager.getInstance().getApplication();
            if (smsPackage == null) {
                smsPackage = Telephony.Sms.getDefaultSmsPackage(application);
            }
        } catch (Exception e) {
            smsPackage = "com.android.sms";
            e.printStackTrace();
        }

        return smsPackage;
    }

    /**
     * 获取指定手机的联系人名
     *
     * @param phone 获取通讯录的手机号
     * @return 联系人名
     */
    public static String getNameByPhone(String phone, Map<String, String> phoneMap) {
        // Tries an exact key first, then the first key that PhoneNumberUtils.compare matches in
        // map iteration order. With no match or an empty map, the number itself is returned.
        if (phoneMap != null && !phoneMap.isEmpty()) {
            if (phoneMap.containsKey(phone)) {
                return phoneMap.get(phone);
            }

            Iterator<String> phones = phoneMap.keySet().iterator();
            while (phones.hasNext()) {
                String key = phones.next();
                if (PhoneNumberUtils.compare(key, phone)) {
                    return phoneMap.get(key);
                }
            }
            return phone;
        }
        return phone;
    }

    /**
     * 从文本中查找电话号码
     */
    public static String findPhone(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }

        // Mobile numbers take precedence over landlines. Returns null when neither is found.
        String phone = checkCellphone(body);
        if (TextUtils.isEmpty(phone)) {
            return checkTelephone(body);
        }
        return phone;
    }

    /**
     * 判断的所有权限是否同时符合
     */
    public static boolean isAllPermissionEnable(Context context) {
        // Xiaomi is checked through AppOps and needs both read and receive SMS allowed. Other
        // devices are checked through the SMS runtime permission group.
        if (DeviceUtils.isXiaoMi()) {
            return xiaoMiPermissionCheck(context);
        } else {
            return autoPermissionCheck(context);
        }
    }

    /**
     * 判断是否有短信监听权限
     *
     * @return true：有权限 false：没有权限
     */
    private static boolean xiaoMiPermissionCheck(Context context) {
        AppOpsManager appOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        boolean isReadSmS = false;
        try {
            int op = appOps.checkOpNoThrow(AppOpsManager.OPSTR_READ_SMS, context.getApplicationInfo().uid, context.getPackageName());
            int op1 = appOps.checkOpNoThrow(AppOpsManager.OPSTR_RECEIVE_SMS, context.getApplicationInfo().uid, context.getPackageName());
            // Any exception leaves the result false.
            isReadSmS = (op == AppOpsManager.MODE_ALLOWED) && op1 == (AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {

        }
        return isReadSmS;
    }

    /**
     * 非小米的权限检查就通过这个来
     */
    private static boolean autoPermissionCheck(Context context) {
        String[] ungrandtedPermission = XxPermissionsUtil.checkPersimmions(context, BasePermissions.Group.SMS);
        // A null or empty array of ungranted permissions means all are granted.
        return ungrandtedPermission == null || ungrandtedPermission.length == 0;
    }

    /**
     * 判断移动电话
     */
    public static String checkCellphone(String body) {
        // Returns only the first match: a listed 3-digit prefix plus 8 digits, e.g. "13812345678".
        // The pattern is not anchored, so it can match inside a longer run of digits.
        Pattern cellphoneMatcher = Pattern.compile("((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(18[0,5-9]))\\d{8}");
        Matcher m = cellphoneMatcher.matcher(body);

        String phone = null;
        while (m.find()) {
            phone = m.group();
            break;
        }

        return phone;
    }

    /**
     * 判断电话号码
     */
    public static String checkTelephone(String body) {
        // Matches 0 plus 2 digits with an 8-digit number, or 0 plus 3 digits with a 7–8 digit
        // number. Either may take a 1–4 digit extension, e.g. "010-12345678-123".
        Pattern telephoneMatcher = Pattern.compile("(0\\d{2}-\\d{8}(-\\d{1,4})?)" +
                "|(0\\d{3}-\\d{7,8}(-\\d{1,4})?)");
        Matcher m = telephoneMatcher.matcher(body);

        String phone = null;
        while (m.find()) {
            phone = m.group();
            break;
        }

        return phone;
    }
}
