/*
 * Sends messages to Android Log under one fixed tag, writing the text "null" for a null message.
 * Only e always logs; d, i, v and w check DEBUG, which is the constant false, so they write
 * nothing.
 */
package com.lzy.imagepicker;

import android.util.Log;

public class LogUtil {

    private static final boolean DEBUG    = false;
    private static final String  TAG      = "LogUtil";

    public static void e(Object msg) {
        Log.e(TAG, msg == null ? "null" : msg.toString());
    }

    public static void d(Object msg) {
        if (DEBUG) {
            Log.d(TAG, msg == null ? "null" : msg.toString());
        }
    }

    public static void i(Object msg) {
        if (DEBUG) {
            Log.i(TAG, msg == null ? "null" : msg.toString());
        }
    }

    public static void v(Object msg) {
        if (DEBUG) {
            Log.v(TAG, msg == null ? "null" : msg.toString());
        }
    }

    public static void w(Object msg) {
        if (DEBUG) {
            Log.w(TAG, msg == null ? "null" : msg.toString());
        }
    }
}
