/*
 * Formats strings with a fixed English locale and left-pads small integers with zeros to two or
 * three digits.
 */
package com.valneza.steren.util;

import java.util.Locale;

public class StringUtil {

    public static String format(String format, Object... args) {
        // Locale.ENGLISH keeps digits and the decimal point the same whatever the device locale
        // is.
        return String.format(Locale.ENGLISH, format, args);
    }

    public static String int2String(int i, int number) {
        // Pads only for widths 2 and 3: (2, 7) gives "07" and (3, 42) gives "042". Wider numbers
        // and other widths come back unpadded.
        if (i == 2) {
            if (number < 10) {
                return "0" + number;
            }
        } else if (i == 3) {
            if (number < 10) {
                return "00" + number;
            } else if (number < 100) {
                return "0" + number;
            }
        }
        return String.valueOf(number);
    }

    public static String int2String(int number) {
        return int2String(2, number);
    }
}
