package com.rd.rdnordic.utils;

import java.util.zip.CRC32;

/**
 * CRC-32 (the zip/Ethernet one: reflected polynomial 0xEDB88320, initial value and final xor
 * 0xFFFFFFFF) of file and dial pushes. Frames themselves carry the 8-bit
 * ProtocolCodes.computeChecksum instead.
 */
public class CrcUtils {

    /**
     * CRC-32 of len bytes of data from off, as an unsigned value: "123456789" gives 0xCBF43926.
     */
    public static long computeCrc(byte[] data, int off, int len) {
        CRC32 crc32 = new CRC32();
        crc32.update(data, off, len);
        return crc32.getValue();
    }

    /**
     * Same as {@link #computeCrc(byte[], int, int)}.
     */
    public static long calcCrc32(byte[] data, int off, int len) {
        return computeCrc(data, off, len);
    }

    /**
     * Same as {@link #computeCrc(byte[], int, int)}.
     */
    public static long crc32(byte[] data, int off, int len) {
        return computeCrc(data, off, len);
    }
}
