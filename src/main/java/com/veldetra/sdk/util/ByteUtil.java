package com.veldetra.sdk.util;

/**
 * Bit packing helpers.
 */
public class ByteUtil {

    /**
     * Packs bits[i] into bit i of the result, e.g. {true, false, true} gives 5.
     */
    public static int booleansToInt(boolean[] bits) {
        int value = 0;
        for (int i = 0; i < bits.length; i++) {
            if (bits[i]) {
                value |= 1 << i;
            }
        }
        return value;
    }
}
