package com.valneza.steren.util.notification;

import android.text.TextUtils;

import com.valneza.steren.util.LogUtil;

/**
 * 通知消息过滤
 */
public class NotifyStringUtil {
    /**
     * 根据PackageName对通知消息进行特殊处理
     *
     * @param packageName
     * @param content
     * @return 返回处理过的string。如果应该被过滤，则返回空字符串
     */
    public static String specialStringFormat(String packageName, String content) {
        return specialStringFormat(packageName, content, false);
    }

    public static String specialStringFormat(String packageName, String content, boolean isSms) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(content)) {
            return content;
        }

        String result;

        switch (packageName) {
            case NotificationType.MESSAGE_SKYPE:
                // Skype中不包含Skype关键字的通知被过滤
                if (!content.contains("Skype")) {
                    // An empty result means the notification should be dropped.
                    result = "";
                } else {
                    // isSms picks replaceAll: true replaces every non-allowed char, false only the
                    // first.
                    result = defaultStringFormat(content, isSms);
                }
                break;

            default:
                result = defaultStringFormat(content, isSms);
        }

        return result;
    }

    /**
     * 默认处理消息
     *
     * @param content
     * @return
     */
    private static String defaultStringFormat(String content, boolean replaceAll) {
        String result;

        // Scanning is per UTF-16 char. Surrogate halves fall outside the allowed ranges, so any
        // character above 0xFFFF, and control chars below 0x20 other than tab/LF/CR, count as
        // emoji.
        if (containsEmoji(content)) {
            LogUtil.d("包含表情，特殊处理");
            String tempContent = replace(content, "");
            result = replaceEmoji(tempContent, replaceAll);
        } else {
            LogUtil.d("没有表情，正常处理");
            result = content;
        }

        return result;
    }

    /**
     * 移除消息中的指定字符
     *
     * @param content:  消息
     * @param textInput ： 需要替换的字符
     * @return
     */
    private static String replace(String content, String textInput) {
        return content.replace(textInput, "");
    }

    /**
     * 判定是否包含表情符，如果包含就需要过滤，表情转为[Emoji]然后发送
     *
     * @param source
     * @return
     */
    private static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 表情处理
     *
     * @param source           :消息
     * @param becouseOfFakeVal :为true时每个表情都替换为[Emoji]，否则只替换第一个表情
     * @return
     */
    private static String replaceEmoji(String source, boolean becouseOfFakeVal) {
        int len = source.length();
        StringBuilder buf = new StringBuilder("");
        boolean canAppend = true;
        // Each surrogate half is its own char. With replaceAll true, one emoji above 0xFFFF yields
        // "hi[Emoji][Emoji]" from "hi" plus the emoji; with false it yields "hi[Emoji]".
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) { //如果能匹配则不是Emoji表情
                buf.append(codePoint);
            } else {
                if (becouseOfFakeVal) {
                    buf.append("[Emoji]");
                } else {
                    if (canAppend) {
                        buf.append("[Emoji]");
                        canAppend = false;
                    }
                }
            }
        }
        // trim also strips leading and trailing chars at or below 0x20, including tab and newline.
        return buf.toString().trim();
    }

    /*
     返回true表示该字符不是表情符。
     取值范围：
     0x0: null
     0x9: Horizontal tab
     0xA: new line
     0xD: carriage return
     [#x20-#xD7FF]
     [#xE000-#xFFFD]
     [#x10000-#x10FFFF]
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // true means the char is kept as text. The names and comments elsewhere read it the
        // opposite way.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}
