/*
 * Builds strings from byte buffers, either as an ASCII field bounded by a header length or as
 * bytes written as dotted decimal numbers.
 */
package com.veldetra.sdk.util;

import java.nio.charset.Charset;
import java.util.Locale;

public class StringUtil {
    private static final String TAG = "StringUtil--->>>";
    public static String getString(byte[] buffers) {
        return getString(buffers, 5);
    }

    public static String getString(byte[] buffers, int i) {
        int len = ByteDataConvertUtil.bytesToInt(buffers, 2, 2);
        LogUtil.d(TAG + "len = " + len);
        // The value read at offset 2 acts as an end index capped at the buffer size. With len 12
        // and i 5, bytes 5 to 11 are copied; a len at or below i yields an empty string.
        int end = Math.min(len, buffers.length);
        byte[] ver = new byte[Math.max(0, end - i)];
        System.arraycopy(buffers, i, ver, 0, ver.length);
        return new String(ver, Charset.forName("ascii"));
    }

    public static String getString(byte[] data, int start, int num) {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < num; i++) {
            int num1 = ByteDataConvertUtil.bytesToInt(data, start + i, 1);
            stringBuilder.append(String.format(Locale.ENGLISH, "%d.", num1));
        }
        // Strips the trailing dot. When num is 0 the builder is empty, so deleteCharAt(-1) throws.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString().trim();
    }
}
