package com.veldetra.sdk.util;

import java.util.zip.CRC32;

/**
 * Check sums of the watch protocol, written little-endian like the other numbers on the wire.
 */
public class CrcUtil {

    /**
     * CRC-16/MODBUS (polynomial 0xA001 reflected, start 0xFFFF) of data, low byte first. It closes
     * the 0xAA multi-pack frames and the OTA frames.
     */
    public static byte[] getCrc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                if ((crc & 1) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        return ByteDataConvertUtil.intToBytes(crc, 2);
    }

    /**
     * The standard CRC-32 (as java.util.zip.CRC32) of data, low byte first; used in OTA file
     * headers.
     */
    public static byte[] getCrc32Check(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        return ByteDataConvertUtil.intToBytes((int) crc32.getValue(), 4);
    }
}
