package com.rd.rdutils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * String and bit helpers for the watch protocol.
 */
public class StringUtils {
    private static final String MAC_PATTERN = "[0-9A-Fa-f]{2}(:[0-9A-Fa-f]{2}){5}";

    /**
     * True when bit number bit (0 = lowest) of value is set: B2b(0x800000, 23) is true.
     */
    public static boolean B2b(long value, int bit) {
        return ((value >> bit) & 1L) == 1L;
    }

    /**
     * The address one above mac, as used by a watch that comes back under the next address after
     * an OTA reboot: "11:22:33:44:55:66" gives "11:22:33:44:55:67", a carry runs into the higher
     * bytes and FF:FF:FF:FF:FF:FF wraps to 00:00:00:00:00:00. The result is upper case, as
     * BluetoothAdapter.getRemoteDevice wants it. Text that is not a colon-separated MAC is
     * returned unchanged.
     */
    public static String getMacAddOne(String mac) {
        if (mac == null || !mac.matches(MAC_PATTERN)) {
            return mac;
        }
        long value = Long.parseLong(mac.replace(":", ""), 16);
        value = (value + 1) & 0xFFFFFFFFFFFFL;
        StringBuilder builder = new StringBuilder(17);
        for (int shift = 40; shift >= 0; shift -= 8) {
            if (builder.length() > 0) {
                builder.append(':');
            }
            builder.append(String.format(Locale.ENGLISH, "%02X", (value >> shift) & 0xff));
        }
        return builder.toString();
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Parses a decimal int ("05" gives 5). Null or text that is not a number gives 0.
     */
    public static int orInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Encodes a contact name or number for the watch as UTF-16LE without byte-order mark, the
     * text encoding of the protocol ("Ab" gives 41 00 62 00). Null gives an empty array.
     */
    public static byte[] getCmdList(String str) {
        if (str == null) {
            return new byte[0];
        }
        return str.getBytes(StandardCharsets.UTF_16LE);
    }
}
