/*
 * Wraps android.util.Log. The static shortcuts log through one shared Logger tagged
 * "LogUtil--->>>", while Logger instances carry their own tag. Info, debug, verbose and warning
 * output appears only while the BLE protocol config's debugEnable flag is set, and the flag is
 * read on every call. Errors are always written.
 */
package com.veldetra.sdk.util;

import android.util.Log;

import com.veldetra.sdk.config.BLEProtocolUtil;

public class LogUtil {

    private final static String TAG = "LogUtil--->>>";
    private final static Logger logger = new Logger(TAG);

    public static void i(Object msg) {
        // A null message is logged as the text "null" rather than throwing, and the Logger repeats
        // the same check.
        logger.i(msg == null ? "null" : msg.toString());
    }

    public static void d(Object msg) {
        logger.d(msg == null ? "null" : msg.toString());
    }

    public static void v(Object msg) {
        logger.v(msg == null ? "null" : msg.toString());
    }

    public static void w(Object msg) {
        logger.w(msg == null ? "null" : msg.toString());
    }

    public static void e(Object msg) {
        logger.e(msg == null ? "null" : msg.toString());
    }


    public static class Logger {
        /**
         * Not final, so setTAG changes the tag for every later call on this instance; Utils relies
         * on this for its shared logger.
         */
        private String TAG;

        public void setTAG(String TAG) {
            this.TAG = TAG;
        }

        public static Logger getLogger(Class clazz) {
            return new Logger(clazz);
        }

        public static Logger getLogger(String TAG) {
            return new Logger(TAG);
        }

        public void enableDebug(boolean enable) {
            isDebug = enable;
        }

        private boolean isDebug = false;

        public Logger(String tag) {
            this.TAG = tag;
        }

        public Logger(Class clazz) {
            this.TAG = clazz.getSimpleName();
        }

        public void i(Object msg) {
            // The flag is fetched through the BLEProtocolUtil singleton on each call, so toggling
            // it takes effect at once without recreating loggers.
            if (BLEProtocolUtil.getInstance().getBLEProtocolConfig().debugEnable) {
                Log.i(TAG, msg == null ? "null" : msg.toString());
            }
        }

        public void d(Object msg) {
            if (BLEProtocolUtil.getInstance().getBLEProtocolConfig().debugEnable) {
                Log.d(TAG, msg == null ? "null" : msg.toString());
            }
        }

        public void v(Object msg) {
            if (BLEProtocolUtil.getInstance().getBLEProtocolConfig().debugEnable) {
                Log.v(TAG, msg == null ? "null" : msg.toString());
            }
        }

        public void w(Object msg) {
            if (BLEProtocolUtil.getInstance().getBLEProtocolConfig().debugEnable) {
                Log.w(TAG, msg == null ? "null" : msg.toString());
            }
        }

        public void e(Object msg) {
            // Has no debugEnable check, so errors still reach logcat when debug output is off.
            Log.e(TAG, msg == null ? "null" : msg.toString());
        }
    }
}
