package com.valneza.steren.util;

/**
 * Bit access of protocol bytes.
 */
public class ByteUtil {

    /** Bit `offset` (0 = lowest) of b, as 0 or 1. */
    public static int getBit(byte b, int offset) {
        return (b >> offset) & 1;
    }
}
