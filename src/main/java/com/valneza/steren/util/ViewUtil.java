/*
 * Builds styled and measured text for views: getSpannableString scales the first match of a
 * substring with a relative size span, indexOf finds a substring after rejecting empty input, and
 * the measuring methods read the glyph bounds a Paint reports.
 */
package com.valneza.steren.util;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

public class ViewUtil {

    /**
     * 对textView的某些字符串设置缩放
     *
     * @param text     需要setText的内容
     * @param prop     缩放
     * @param specialStr 需要缩放的字符串
     */
    public static SpannableString getSpannableString(CharSequence text, float prop, String specialStr) {
        SpannableString ss = new SpannableString(text);
        // The text must be a String at runtime and must contain specialStr, since an index of -1
        // gives an invalid span start; for "12.5kg" and "kg" the span covers 4 to 6.
        int specialIndex = ((String) text).indexOf(specialStr);
        int specialEndIndex = specialIndex + specialStr.length();
        ss.setSpan(new RelativeSizeSpan(prop), specialIndex, specialEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 对textView的某些字符串设置缩放（常用）
     *
     * @param text     需要setText的内容
     * @param specialStr 需要变小的字符串
     */
    public static SpannableString getSpannableString(CharSequence text, String specialStr) {
        // 0.5f draws the substring at half the surrounding size.
        return getSpannableString(text, 0.5f, specialStr);
    }

    /**
     * 查找source中子串regular第一次出现的位置
     *
     * @param source  源字符串
     * @param regular regular 子串，必须为非空
     * @return source中子串regular的位置
     */
    public static int indexOf(String source, String regular) {
        if (TextUtils.isEmpty(source)) {
            throw new RuntimeException("source is null");
        }
        if (TextUtils.isEmpty(regular)) {
            throw new RuntimeException("regular is null");
        }
        // Null or empty arguments throw; otherwise this returns the index of the first match, or
        // -1 when there is none.
        if (source.contains(regular)) {
            return source.indexOf(regular);
        }
        return -1;
    }

    public static int getTextWidth(String text, Paint paint) {
        Rect rect = new Rect();
        // These are tight glyph bounds, so the width can differ from the advance width used in
        // layout.
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    public static int getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }
}
