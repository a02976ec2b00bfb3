/*
 * Helpers for common view operations: most setters do nothing when the view, and usually the
 * value, is null, empty or 0. The visibility helpers consult FunctionManager, so a view is shown
 * only when at least one given function is supported. The text helpers can load a typeface from
 * the app's assets. The compound-drawable helpers size each drawable before attaching it on the
 * main thread.
 */
package com.valneza.steren.util.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.text.TextUtilsCompat;

import com.valneza.steren.R;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.ItemLayout2;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.component.PersonInfoItemLayout;
import com.valneza.steren.sdk.manager.FunctionManager;
import com.valneza.steren.util.CommonUtil;

import java.util.Locale;

public class UiUtil {
    private static final int MIN_TEXT_SIZE = 10;

    public static boolean isRtl(Context context) {
        // Direction comes from the configuration's primary locale; for example, an Arabic locale
        // returns true and an English one false.
        Locale locale = context.getResources().getConfiguration().locale;
        int directionality = TextUtilsCompat.getLayoutDirectionFromLocale(locale);
        return directionality == View.LAYOUT_DIRECTION_RTL;
    }


    public static String getText(TextView textView) {
        // Unlike the setters, this dereferences textView directly, so a null view throws
        // NullPointerException; surrounding whitespace is trimmed.
        return textView.getText().toString().trim();
    }

    public static void setTextView(TextView textView, CharSequence str) {
        // Only null text is skipped, so an empty string still clears the view, unlike
        // setText(TextView, CharSequence), which ignores empty text.
        if (textView != null && str != null) {
            textView.setText(str);
        }
    }

    /**
     * 设置文字
     *
     * @param personInfoItemLayout
     * @param str
     */
    public static void setText(PersonInfoItemLayout personInfoItemLayout, CharSequence str) {
        if (personInfoItemLayout != null && str != null) {
            personInfoItemLayout.setText(str);
        }
    }

    /**
     * 设置已开与未开
     *
     * @param itemLayout
     */
    public static void setRightText(ItemLayout2 itemLayout, boolean isOpen) {
        if (itemLayout != null) {
            // Picks the opened or the not-opened string resource from the flag; a null layout is
            // ignored.
            itemLayout.setRightText(isOpen ? R.string.device_hasBeenOpen : R.string.device_didNotOpen);
        }
    }

    /**
     * 设置右侧文字
     *
     * @param itemLayout
     * @param resId
     */
    public static void setRightText(ItemLayout itemLayout, @StringRes int resId) {
        if (itemLayout != null) {
            itemLayout.setRightText(resId);
        }
    }


    /**
     * 设置右侧文字
     *
     * @param itemLayout
     * @param text
     */
    public static void setRightText(ItemLayout itemLayout, CharSequence text) {
        if (itemLayout != null) {
            itemLayout.setRightText(text);
        }
    }

    /**
     * 设置复选框的值
     *
     * @param msgItemLayout
     * @param checked
     */
    public static void setChecked(MsgItemLayout msgItemLayout, boolean checked) {
        if (msgItemLayout != null) {
            msgItemLayout.setChecked(checked);
        }
    }

    /**
     * ======================FunctionManager类方法=========================
     */
    public static boolean isSupportFunctionView(int... functionIds) {
        // Returns true at the first supported id. For example, ids (3, 7) with only 7 supported
        // check 3, then return true at 7; no ids or a null array gives false.
        if (functionIds != null && functionIds.length > 0) {
            for (int id : functionIds) {
                if (FunctionManager.isSupportFunction(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据 FunctionManager.isSupportFunction  二次封装
     */
    public static void setVisibleIfSupported(View view, int functionType, int functionType2) {
        // The view is shown when either function is supported and is otherwise GONE, so it takes
        // no layout space.
        if (FunctionManager.isSupportFunction(functionType) || FunctionManager.isSupportFunction(functionType2)) {
            setVisibility(view, true);
        } else {
            setVisibility(view, false);
        }
    }

    public static void setVisibleIfSupported(View view, int functionType) {
        if (FunctionManager.isSupportFunction(functionType)) {
            setVisibility(view, true);
        } else {
            setVisibility(view, false);
        }
    }


    /**
     * ======================ViewVisible类方法=========================
     */

    public static void setVisibility(final View view, boolean visible) {
        if (view != null) {
            // GONE removes the view from layout; setInVisibility() uses INVISIBLE instead, which
            // keeps the view's space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setInVisibility(final View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @SuppressLint({"RestrictedApi", "CheckResult"})
    public static void setAutoSizeTextTypeWithDefaults(TextView textView) {
    }


    /**
     * ======================ImageView类方法=========================
     */
    public static void setImageResource(final ImageView imageView, @DrawableRes int imgRes) {
        // 0 is never a valid resource id, so it is treated as no image and the current image stays
        // in place.
        if (imageView != null && imgRes != 0) {
            imageView.setImageResource(imgRes);
        }
    }

    public static void setImageBitmap(final ImageView imageView, Bitmap bitmap) {
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        if (imageView != null && drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }


    /**
     * ======================View类方法=========================
     */

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }



    /**
     * ======================TextView类方法=========================
     */
    public static void setText(TextView textView, CharSequence text) {
        // Null or empty text leaves the current text unchanged, so this overload cannot clear a
        // view; setTextView() can.
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public static void setText(TextView textView, @StringRes int stringRes) {
        // A 0 resource id is ignored and leaves the current text.
        if (textView != null && stringRes != 0) {
            textView.setText(stringRes);
        }
    }

    public static void setTextColor(TextView textView, int colorRes) {
        if (textView != null && colorRes != 0) {
            textView.setTextColor(colorRes);
        }
    }


    public static void setText(TextView textView, CharSequence text, Typeface typeface) {
        // Text and typeface are applied independently: null text still lets the typeface be set,
        // and a null typeface keeps the current one.
        if (textView != null && text != null) {
            textView.setText(text);
        }
        if (textView != null && typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    public static void setText(Resources resources, TextView textView, CharSequence text, String pathFile) {
        Typeface typeface = null;
        // A non-empty name is loaded from assets as fonts/<name>.ttf (for example, Foo becomes
        // fonts/Foo.ttf), and a new Typeface is created on every call; a null or empty name loads
        // nothing.
        if (!TextUtils.isEmpty(pathFile)) {
            typeface = Typeface.createFromAsset(resources.getAssets(), "fonts/" + pathFile + ".ttf");
        }
        setText(textView, text, typeface);
    }

    public static void setTextBebas(Resources resources, TextView textView, CharSequence text) {
        setText(resources, textView, text, "");
    }

    public static void setTextDINCondensedBold(Resources resources, TextView textView, CharSequence text) {
        setText(resources, textView, text, "DIN-Condensed-Bold-2");
    }

    public static String getTextViewText(TextView textView) {
        // Same as getText(): it trims the text and throws on a null view.
        return textView.getText().toString().trim();
    }



    /**
     * 设置图标
     */
    public static void setLeftCompoundDrawables(TextView txt, Drawable drawable) {
        // Passing null for the other sides removes any top, right or bottom drawable the view had.
        setCompoundDrawables(txt, drawable, null, null, null);
    }

    public static void setCompoundDrawables(final TextView textView, Drawable leftDrawable, Drawable topDrawable, Drawable rightDrawable, Drawable bottomDrawable) {
        if (textView != null) {
            // Bounds are set before attaching because TextView.setCompoundDrawables() uses each
            // drawable's own bounds, and a drawable with empty bounds would not show; each
            // drawable is sized to its minimum width and height.
            CommonUtil.runOnMainThread(() -> {
                if (leftDrawable != null) {
                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                }
                if (topDrawable != null) {
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                }
                if (rightDrawable != null) {
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                }
                if (bottomDrawable != null) {
                    bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(), bottomDrawable.getMinimumHeight());
                }
                textView.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
            });
        }
    }
}
