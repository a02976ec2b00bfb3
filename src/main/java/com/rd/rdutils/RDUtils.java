package com.rd.rdutils;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame splitting for the watch protocol.
 */
public class RDUtils {

    /**
     * Cuts data into consecutive pieces of maxLength bytes, in order; only the last piece may be
     * shorter. Empty data gives an empty list; null data or maxLength below 1 gives null.
     */
    public static List<byte[]> splitByteArr(byte[] data, int maxLength) {
        if (data == null || maxLength <= 0) {
            return null;
        }
        List<byte[]> pieces = new ArrayList<>();
        for (int start = 0; start < data.length; start += maxLength) {
            int length = Math.min(maxLength, data.length - start);
            byte[] piece = new byte[length];
            System.arraycopy(data, start, piece, 0, length);
            pieces.add(piece);
        }
        return pieces;
    }
}
