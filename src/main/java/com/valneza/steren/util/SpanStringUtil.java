/*
 * Builds SpannableStrings in which given keywords inside a text are recolored, scaled by a
 * relative size factor and set bold or normal. Every public overload fills in defaults and ends in
 * the boolean-taking createSpannableString, which does the search and span work. The TS-suffixed
 * wrappers each pick one TEXT_SIZE multiplier. Overloads taking Resources resolve a color resource
 * to an ARGB int first, and fall back to R.color.color_333333 when no color resource is given. The
 * class keeps no state.
 */
package com.valneza.steren.util;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.valneza.steren.R;

public class SpanStringUtil {
    /**
     * These are multipliers for RelativeSizeSpan, relative to the surrounding text size, not sizes
     * in sp. TEXT_SIZE_16 draws a keyword 1.6 times as large. TEXT_SIZE_10 (1.0) leaves it
     * unscaled, so no size span is added.
     */
    public static final float TEXT_SIZE_10 = 1f;
    public static final float TEXT_SIZE_12 = 1.2f;
    public static final float TEXT_SIZE_15 = 1.5f;
    public static final float TEXT_SIZE_16 = 1.6f;
    public static final float TEXT_SIZE_18 = 1.8f;
    public static final float TEXT_SIZE_20 = 2;
    public static final float TEXT_SIZE_22 = 2.2f;
    public static final float TEXT_SIZE_23 = 2.3f;
    public static final float TEXT_SIZE_25 = 2.5f;


    /**
     * The TS wrappers differ only in the multiplier they pass. This group takes a color resource
     * id, and the group below uses the default color resource.
     */
    public static SpannableString createSpannableStringTS10(Resources res, int colorRes, String text, String... keywords) {
        return createSpannableString(res, colorRes, TEXT_SIZE_10, text, keywords);
    }

    public static SpannableString createSpannableStringTS12(Resources res, int colorRes, String text, String... keywords) {
        return createSpannableString(res, colorRes, TEXT_SIZE_12, text, keywords);
    }

    public static SpannableString createSpannableStringTS15(Resources res, int colorRes, String text, String... keywords) {
        return createSpannableString(res, colorRes, TEXT_SIZE_15, text, keywords);
    }

    public static SpannableString createSpannableStringTS16(Resources res, int colorRes, String text, String... keywords) {
        return createSpannableString(res, colorRes, TEXT_SIZE_16, text, keywords);
    }

    public static SpannableString createSpannableStringTS18(Resources res, int colorRes, String text, String... keywords) {
        return createSpannableString(res, colorRes, TEXT_SIZE_18, text, keywords);
    }

    public static SpannableString createSpannableStringTS20(Resources res, int colorRes, String text, String... keywords) {
        return createSpannableString(res, colorRes, TEXT_SIZE_20, text, keywords);
    }

    public static SpannableString createSpannableStringTS25(Resources res, int colorRes, String text, String... keywords) {
        return createSpannableString(res, colorRes, TEXT_SIZE_25, text, keywords);
    }

    public static SpannableString createSpannableStringTS10(Resources res, String text, String... keywords) {
        return createSpannableString(res, TEXT_SIZE_10, text, keywords);
    }

    public static SpannableString createSpannableStringTS12(Resources res, String text, String... keywords) {
        return createSpannableString(res, TEXT_SIZE_12, text, keywords);
    }

    public static SpannableString createSpannableStringTS15(Resources res, String text, String... keywords) {
        return createSpannableString(res, TEXT_SIZE_15, text, keywords);
    }

    public static SpannableString createSpannableStringTS20(Resources res, String text, String... keywords) {
        return createSpannableString(res, TEXT_SIZE_20, text, keywords);
    }

    public static SpannableString createSpannableStringTS25(Resources res, String text, String... keywords) {
        return createSpannableString(res, TEXT_SIZE_25, text, keywords);
    }

    public static SpannableString createSpannableStringTS22(Resources res, String text, String... keywords) {
        return createSpannableString(res, TEXT_SIZE_22, text, keywords);
    }

    /**
     * Supplies R.color.color_333333 as the keyword color for the TS wrappers that take no color.
     */
    private static SpannableString createSpannableString(Resources res, float textSize, String text, String... keywords) {
        return createSpannableString(res, R.color.color_333333, textSize, text, keywords);
    }

    public static SpannableString createSpannableString(Resources res, int colorRes, float textSize, String text, String... keywords) {
        // Resolves the resource id to an ARGB int before calling the core overload, which treats 0
        // as no color.
        return createSpannableString(text, res.getColor(colorRes), textSize, keywords);
    }

    /**
     * Marks keywords in the order given, and each search starts where the previous match ended. A
     * keyword must therefore occur after the one before it. One that is not found is skipped and
     * leaves the cursor in place. A repeated keyword marks its next occurrence.
     */
    public static SpannableString createSpannableString(String text, int color, float textSize, boolean bold, String... keywords) {
        SpannableString spannableString = new SpannableString(text);
        //紧挨着显示，从第一个后面开始查找
        int i = 0;
        for (int j = 0; j < keywords.length; j++) {
            String str = keywords[j];
            // The index is relative to i and is added back below. An empty keyword matches at once
            // with length 0, so start equals the new i, the i > start test fails and no span is
            // set.
            int index = text.substring(i).indexOf(str);
            if (index < 0) {
                continue;
            }
            // Example: text "Steps 120 of 300" with keywords "120" and "300". "120" gives start 6,
            // span [6,9) and cursor 9. "300" is found at 4 in " of 300", which gives [13,16).
            int start = index + i;
            i = str.length() + start;
            if (start >= 0 && i > start) {
                // A color of 0 means the color is left unchanged.
                if (color != 0) {
                    spannableString.setSpan(new ForegroundColorSpan(color), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // A multiplier of exactly 1.0 would not change the size, so no span is added;
                // TEXT_SIZE_10 takes this path.
                if (textSize != 1.0) {
                    spannableString.setSpan(new RelativeSizeSpan(textSize), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // A StyleSpan is always set, NORMAL when bold is false. SPAN_EXCLUSIVE_EXCLUSIVE
                // keeps text later inserted at a keyword's edges out of all three spans.
                if (bold) {
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }


    public static SpannableString createSpannableString(String text, int color, float textSize, String... keywords) {
        return createSpannableString(text, color, textSize, false, keywords);
    }

    /**
     * Passes color 0, so only the size and the NORMAL style are applied.
     */
    public static SpannableString createSpannableString(String text, float textSize, String... keywords) {
        return createSpannableString(text, 0, textSize, keywords);
    }

    /**
     * Defaults to TEXT_SIZE_16 with no color change.
     */
    public static SpannableString createSpannableString(String text, String... keywords) {
        return createSpannableString(text, TEXT_SIZE_16, keywords);
    }

    /**
     * Defaults to TEXT_SIZE_20 and resolves to the overload that takes text before textSize.
     */
    public static SpannableString createSpannableString(Resources res, int colorRes, String text, String... keywords) {
        return createSpannableString(res, colorRes, text, TEXT_SIZE_20, keywords);
    }

    public static SpannableString createSpannableString(Resources res, String text, String... keywords) {
        return createSpannableString(res, text, TEXT_SIZE_20, keywords);
    }

    public static SpannableString createSpannableString(Resources res, String text, float textSize, String... keywords) {
        return createSpannableString(text, res.getColor(R.color.color_333333), textSize, keywords);
    }

    /**
     * This is the only Resources-taking overload that exposes bold.
     */
    public static SpannableString createSpannableString(Resources res, int colorRes, String text, float textSize, boolean bold, String... keywords) {
        return createSpannableString(text, res.getColor(colorRes), textSize, bold, keywords);
    }

    /**
     * Gives the same result as the overload that takes textSize before text; only the argument
     * order differs.
     */
    public static SpannableString createSpannableString(Resources res, int colorRes, String text, float textSize, String... keywords) {
        return createSpannableString(text, res.getColor(colorRes), textSize, keywords);
    }


}
