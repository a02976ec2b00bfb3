/*
 * Joins the non-null arguments with no separator and writes them as one debug-level Android log
 * line tagged LogUtil.
 */
package com.valneza.steren.calendar;

import android.util.Log;

public class LogUtil {
    public static void log(Object... message) {
        StringBuilder builder = new StringBuilder();
        for (Object s : message) {
            if (s != null) {
                builder.append(s);
            }
        }
        Log.d("LogUtil", builder.toString());
    }

}
