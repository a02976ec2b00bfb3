package com.valneza.steren.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * View helpers.
 */
public class ComponentUtil {

    /** Puts drawable at the right (end) of the text, keeping the other compound drawables. */
    public static void setCompoundDrawablesRight(TextView view, Drawable drawable) {
        if (view == null) {
            return;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = view.getCompoundDrawables();
        view.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }
}
