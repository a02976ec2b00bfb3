package com.rd.rdutils.weather;

/**
 * Byte array helpers used when building protocol payloads.
 */
public class RDArrayUtils {

    /**
     * Returns a new array holding first followed by second. A null array counts as empty, so the
     * result is never null.
     */
    public static byte[] addAll(byte[] first, byte[] second) {
        int firstLength = first == null ? 0 : first.length;
        int secondLength = second == null ? 0 : second.length;
        byte[] result = new byte[firstLength + secondLength];
        if (firstLength > 0) {
            System.arraycopy(first, 0, result, 0, firstLength);
        }
        if (secondLength > 0) {
            System.arraycopy(second, 0, result, firstLength, secondLength);
        }
        return result;
    }
}
