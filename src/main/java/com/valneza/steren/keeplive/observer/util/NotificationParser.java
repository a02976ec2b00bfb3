package com.valneza.steren.keeplive.observer.util;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.veldetra.sdk.bean.constans.MessageEnum;
import com.valneza.steren.bean.SmartMsgOff;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.util.DeviceUtils;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.notification.NotificationType;
import com.valneza.steren.util.notification.NotifyStringUtil;
import com.valneza.steren.util.notification.SmartMsg;
import com.valneza.steren.util.test.TestLogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Turns a status bar notification into a SmartMsg whose content is "title:text". It tries the
 * extras first, then the ticker text, then the text held in the content view.
 */
public class NotificationParser {

    private final static String CONTENT_FORMAT = "%s:%s";

    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(NotificationParser.class);

    /**
     * Shared by every caller. parseXiaoMiCallInfo flips it so that only the second of each pair of
     * call notifications yields a message.
     */
    private static boolean isSecond = false;

    /**
     * Returns null when there is no notification, when nothing readable is found, or when the
     * built content is empty. Call packages on Xiaomi devices skip the normal path.
     */
    public static SmartMsg handlerNotificationMsg(StatusBarNotification sbn, String packageName) {
        Notification notification = sbn.getNotification();
        if (notification == null) return null;
        if (isXiaoMiCall(packageName)) return parseXiaoMiCallInfo(notification, packageName);

        Bundle extras = notification.extras;
        printBundle(extras);
        String content = null;
        try {
            NotificationResult result = parseBundle(extras);
            if (result.isSuccess()) {
                content = getFormatContent(result.title, result.text);
            } else if (!TextUtils.isEmpty(notification.tickerText)) {
                // Ticker text is used only when the extras lack a title or a text.
                content = NotifyStringUtil.specialStringFormat(packageName, notification.tickerText.toString());
            } else {
                // Last resort: read the content view by reflection, then the extras again.
                content = NotifyStringUtil.specialStringFormat(packageName, getContent(notification, packageName));
            }
            logger.d("title = " + result.title + ",text = " + result.text);
        } catch (Exception e) {
            e.printStackTrace();
            logger.d("不可解析的通知");
        } finally {
            // Runs even after a caught exception. In that case content is still null, so null is
            // returned.
            TestLogUtil.writeLog(logger.getTAG() + "准备发送消息:" + content);
            // "null:null" is what CONTENT_FORMAT gives when both parts come through as null.
            if (!TextUtils.isEmpty(content) && !content.equals("null:null")) {
                return new SmartMsg(packageName, content);
            }
        }
        return null;
    }

    /**
     * 解析小米的来电事件
     */
    private static SmartMsg parseXiaoMiCallInfo(Notification notification, String packageName) {
        SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
        // A call message is only built while isPhoneOff() is true.
        if (!smartMsgOff.isPhoneOff()) return null;

        // The first notification after a reset is dropped and only arms the flag. The next one is
        // parsed.
        if (!isSecond) {
            isSecond = true;
            return null;
        }

        Bundle bundle = notification.extras;
        if (bundle != null) {
            NotificationResult result = parseBundle(bundle);
            if (result.isSuccess()) {
                // Only the title is sent for a call; the text is ignored.
                SmartMsg smartMsg = new SmartMsg(packageName, result.title);
                smartMsg.setXiaoMi(true);
                isSecond = false;
                return smartMsg;
            }
            // The flag stays set here, so the next call notification is parsed at once.
            return null;
        }
        // With no extras the flag is reset and the next notification is dropped again.
        isSecond = false;
        return null;
    }

    private static String getContent(Notification notification, String packageName) {

        Map<String, Object> resultMap = getNotificationInfo(notification);
        if (resultMap != null) {
            // When reflection yields a map, its result is final even if it lacks a title or text.
            // The extras are consulted only when it yields null.
            if (resultMap.containsKey("title") && resultMap.containsKey("text")) {
                return getFormatContent(resultMap.get("title").toString(), resultMap.get("text").toString());
            }
            return "";
        }
        NotificationResult result = parseBundle(notification.extras);
        if (result.isSuccess()) {
            return getFormatContent(result.title, result.text);
        }
        return "";
    }

    /**
     * 通过反射读取RemoteViews的mActions，获取通知中的文字内容
     */
    private static Map<String, Object> getNotificationInfo(Notification notification) {
        // Returns null without a content view or when reflection fails. Returns an empty map when
        // no mActions field is found.
        Map<String, Object> map = null;

        if (notification == null) {
            return null;
        }
        RemoteViews views = notification.contentView;

        if (views == null) {
            return null;
        }

        Class secretClass = views.getClass();

        try {
            map = new HashMap<>();

            Field outerFields[] = secretClass.getDeclaredFields();
            for (int i = 0; i < outerFields.length; i++) {
                if (!outerFields[i].getName().equals("mActions"))
                    continue;

                outerFields[i].setAccessible(true);

                ArrayList<Object> actions = (ArrayList<Object>) outerFields[i]
                        .get(views);
                // Counts only matching actions. The first becomes "title", the second "text", and
                // later ones are keyed by their index as a string, e.g. "2".
                int actionIndex = 0;
                for (Object action : actions) {
                    Field innerFields[] = action.getClass().getDeclaredFields();

                    Object value = null;
                    Integer type = null;
                    for (int j = 0; j < innerFields.length; j++) {
                        Field field = innerFields[j];

                        field.setAccessible(true);
                        if (field.getName().equals("value")) {
                            value = field.get(action);
                        } else if (field.getName().equals("type")) {
                            type = field.getInt(action);
                        }
                    }

                    // Actions without a type field, or with any type other than 9 or 10, are
                    // ignored and do not advance the index.
                    if (type != null && (type == 9 || type == 10)) {
                        switch (actionIndex) {
                            case 0:
                                map.put("title", value != null ? value.toString() : "");
                                break;
                            case 1:
                                map.put("text", value != null ? value.toString() : "");
                                break;
                            default:
                                map.put(Integer.toString(actionIndex),
                                        value != null ? value.toString() : null);
                                break;
                        }
                        actionIndex++;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return map;
    }

    /**
     * True means drop. Call packages are always dropped except on Xiaomi, where they go to
     * parseXiaoMiCallInfo. Otherwise the master switch, calendar switch, per-type state, or
     * per-package setting decides.
     */
    public static boolean isFilter(String packName) {
        if (isCallPackage(packName)) {
            if (isXiaoMiCall(packName)) {
                return false;
            }
            return true;
        } else {
            SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
            if (!smartMsgOff.isNotificationEnable()) {
                return true;
            }

            if (NotificationType.isCalendarNotification(packName)) {
                return !smartMsgOff.isCalendarEnable();
            }

            MessageEnum messageEnum = NotificationType.getNotificationType(packName, null);
            if (messageEnum == null) {
                // Apps with no known message type fall back to their own per-package switch.
                return !DataManager.isOpen(packName);
            } else {
                return !smartMsgOff.getMessageState(messageEnum);
            }
        }
    }

    public static boolean isXiaoMiCall(String pkgName) {
        return DeviceUtils.isXiaoMi() && isCallPackage(pkgName);
    }

    public static boolean isCallPackage(String pkgName) {
        return NotificationType.isCallUi(pkgName);
    }

    private static void printBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            Object value = bundle.get(key);
            if (key != null && value != null) {
                logger.d("bundle : key:" + key + " value:" + value.toString());
            }
        }
    }

    private static String getFormatContent(String title, String text) {
        return StringUtil.format(CONTENT_FORMAT, title, text);
    }

    /**
     * Text prefers EXTRA_TEXT and falls back to EXTRA_BIG_TEXT only when it is empty. A null
     * bundle gives a result whose isSuccess() is false.
     */
    private static NotificationResult parseBundle(Bundle bundle) {
        if (bundle == null) {
            return NotificationResult.empty();
        }
        NotificationResult result = new NotificationResult();
        CharSequence msgText = bundle.getCharSequence(Notification.EXTRA_TEXT);
        if (msgText != null && !TextUtils.isEmpty(msgText)) {
            result.text = replaceAsciiCode(msgText.toString());
        } else {
            CharSequence bigTxt = bundle.getCharSequence(Notification.EXTRA_BIG_TEXT);
            if (bigTxt != null) {
                result.text = replaceAsciiCode(bigTxt.toString());
            }
        }
        CharSequence title = bundle.getCharSequence(Notification.EXTRA_TITLE);
        if (title != null) {
            result.title = replaceAsciiCode(title.toString());
        }

        return result;
    }

    /**
     * 替换左右方向的标示符
     */
    private static String replaceAsciiCode(String str) {
        // Strips U+2068 and U+2069, the Unicode directional isolate marks, so they are not sent
        // with the text.
        return str.replaceAll("\\u2068", "")
                .replaceAll("\\u2069", "");
    }

    private static class NotificationResult {
        public String text;
        public String title;

        public boolean isSuccess() {
            // Both title and text must be non-empty.
            return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(title);
        }

        public static NotificationResult empty() {
            return new NotificationResult();
        }
    }
}
