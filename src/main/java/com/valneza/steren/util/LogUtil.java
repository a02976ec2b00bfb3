/*
 * A thin wrapper over android.util.Log: the static methods forward to one shared Logger tagged
 * with TAG, and Logger instances can also be made per class or per tag. Null messages are logged
 * as the text "null". Info, debug, verbose and warning output depend on each Logger's isDebug
 * flag, while errors are always written.
 */
package com.valneza.steren.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil--->>>";
    private static Logger logger = new Logger(TAG);


    public static void i(Object o) {
        logger.i(o == null ? "null" : o.toString());
    }

    public static void d(Object o) {
        logger.d(o == null ? "null" : o.toString());
    }

    public static void v(Object o) {
        logger.v(o == null ? "null" : o.toString());
    }

    public static void w(Object o) {
        logger.w(o == null ? "null" : o.toString());
    }

    public static void e(Object o) {
        logger.e(o == null ? "null" : o.toString());
    }


    public static class Logger {

        private String TAG;
        /**
         * Captured once per instance at construction; enableDebug changes only that instance, so
         * the shared logger behind the static methods keeps its own value.
         */
        private boolean isDebug = BuildModelUtil.isDebug();

        public static Logger getLogger(Class clazz) {
            return new Logger(clazz);
        }

        public static Logger getLogger(String tag) {
            return new Logger(tag);
        }

        public void enableDebug(boolean flag) {
            isDebug = flag;
        }

        public Logger(String tag) {
            TAG = tag;
        }

        public Logger(Class clazz) {
            // Uses the simple class name, without the package, as the tag.
            this(clazz.getSimpleName());
        }

        public String getTAG() {
            return TAG;
        }

        public void i(Object o) {
            if (isDebug) Log.i(TAG, (o == null ? "null" : o.toString()));
        }

        public void d(Object o) {
            if (isDebug) Log.d(TAG, (o == null ? "null" : o.toString()));
        }

        public void v(Object o) {
            if (isDebug) Log.v(TAG, (o == null ? "null" : o.toString()));
        }

        public void w(Object o) {
            if (isDebug) Log.w(TAG, (o == null ? "null" : o.toString()));
        }

        public void e(Object o) {
            // There is no isDebug check, so errors are logged in every build.
            Log.e(TAG, (o == null ? "null" : o.toString()));
        }

    }
}
