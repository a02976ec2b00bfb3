/*
 * Debug logging plus small numeric and frame checks. While debugEnable is set, each outLog variant
 * prefixes a timestamp, optionally retags the one shared Logger, and passes the line to logPrint,
 * which sends it to logcat and to BLEProtocolUtil.writeFile. The remaining helpers clamp ints and
 * classify frames by their first byte.
 */
package com.veldetra.sdk.util;

import android.text.TextUtils;

import com.veldetra.sdk.config.BLEProtocolUtil;

public class Utils {
    /**
     * Shared by every outLog call. Its tag starts as "Utils" and keeps whatever tag was last
     * passed, so later untagged calls reuse that tag.
     */
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(Utils.class);

    public static int formatIntervalValue(int v, int min, int max) {
        // Clamps v into [min, max]: v 15 with 0..10 gives 10. If min > max, min wins, so min 5 and
        // max 3 give 5.
        return Math.max(min, Math.min(max, v));
    }


    public static void outLog(String x) {
        outLog(null, x);
    }

    public static void outLog(String tag, String x) {
        if (BLEProtocolUtil.getInstance().getBLEProtocolConfig().debugEnable) {
            String msg = TimeUtil.getNowTime() + "--->>>" + x;
            if (!TextUtils.isEmpty(tag))
                logger.setTAG(tag);
            logPrint(msg);
        }
    }

    public static void outLog(String msg, Object object) {
        // A String second argument binds to outLog(String, String) as the more specific overload,
        // so outLog("a", "b") treats "a" as a tag.
        outLog(null, msg, object);
    }

    public static void outLog(String tag, String x, Object object) {
        if (BLEProtocolUtil.getInstance().getBLEProtocolConfig().debugEnable) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(TimeUtil.getNowTime());
            stringBuilder.append("--->>>");
            stringBuilder.append(x);
            if (object != null) {
                stringBuilder.append(object.toString());
            }
            if (!TextUtils.isEmpty(tag))
                logger.setTAG(tag);
            logPrint(stringBuilder.toString());
        }
    }

    public static void outLogArray(String tag,String x, Object... objects) {
        if (BLEProtocolUtil.getInstance().getBLEProtocolConfig().debugEnable) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(TimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss:SSS"));
            stringBuilder.append("--->>>");
            stringBuilder.append(x);
            // Every element must be non-null, because a null one throws NullPointerException on
            // toString().
            for (Object obj : objects) {
                stringBuilder.append(obj.toString());
            }
            if (!TextUtils.isEmpty(tag))
                logger.setTAG(tag);
            logPrint(stringBuilder.toString());
        }
    }

    private static void logPrint(String msg) {
        logger.d(msg);
        BLEProtocolUtil.getInstance().writeFile(msg);
    }


    /*** 大封包 */
    public static boolean isLargePackage(byte[] data) {
        if (data == null || data.length == 0) {
            return false;
        }
        return data[0] == 0x03;
    }

    /*** 设备上报 */
    public static boolean isDeviceRealtimeReporting(byte[] data) {
        // Null or empty data is never a device report. Of the classes with the high bit set only
        // 0x80 (reports) counts; 0xAA frames answer commands.
        if (data == null || data.length == 0) {
            return false;
        }
        // Bytes are signed, so the >= 0x48 test covers only 0x48 to 0x7F; high-bit values such as
        // (byte) 0xAA are negative and fail it.
        return (data[0] == (byte) 0x80 || data[0] >= 0x48);
    }


}
