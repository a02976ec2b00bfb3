package com.valneza.steren.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

/**
 * Restart after a change of the phone's language: the receiver records the new language with
 * {@link #saveLocalString()}, and the next screen that opens restarts the app from its launcher
 * screen once, so that every screen and cached text is rebuilt in the new language.
 */
public class LanguageChangeUtil {

    /** The phone language recorded on the last change; null while there was none. */
    private static String sChangedLocale;

    /** Records the phone's current language after it changed. */
    public static synchronized void saveLocalString() {
        sChangedLocale = Locale.getDefault().toString();
    }

    /**
     * Restarts the app from its launcher screen when the phone language changed since the last
     * restart; does nothing otherwise.
     */
    public static void restartApp(Context context) {
        synchronized (LanguageChangeUtil.class) {
            if (sChangedLocale == null) {
                return;
            }
            sChangedLocale = null;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
