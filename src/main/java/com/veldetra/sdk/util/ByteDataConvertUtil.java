package com.veldetra.sdk.util;

import java.util.Locale;

/**
 * Byte helpers for the watch protocol. Multi-byte numbers on the wire are little-endian.
 */
public class ByteDataConvertUtil {

    /**
     * Reads len bytes (1 to 4) from offset as an unsigned little-endian number, e.g. {0x34, 0x12}
     * gives 0x1234. Reading past the end of src throws ArrayIndexOutOfBoundsException.
     */
    public static int bytesToInt(byte[] src, int offset, int len) {
        int value = 0;
        for (int i = len - 1; i >= 0; i--) {
            value = (value << 8) | (src[offset + i] & 0xff);
        }
        return value;
    }

    /**
     * The low len bytes of value, least significant first: (0x1234, 2) gives {0x34, 0x12}.
     */
    public static byte[] intToBytes(int value, int len) {
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    /**
     * Bit index of b, counted from the least significant bit (0), as 0 or 1.
     */
    public static int getBit(byte b, int index) {
        return (b >> index) & 1;
    }

    /**
     * The value of bits startBit..endBit of b (both inclusive, bit 0 the lowest): for 0b1110_0100,
     * (b, 2, 3) gives 1 and (b, 5, 7) gives 7.
     */
    public static int getBitByByte(byte b, int startBit, int endBit) {
        int mask = (1 << (endBit - startBit + 1)) - 1;
        return ((b & 0xff) >> startBit) & mask;
    }

    /**
     * The last two decimal digits of value as one BCD byte: 59 gives 0x59 and 2024 gives 0x24.
     */
    public static byte intToBCD(int value) {
        return (byte) ((((value / 10) % 10) << 4) | (value % 10));
    }

    /**
     * All bytes as one unsigned little-endian number.
     */
    public static long byteToLong(byte[] bytes) {
        long value = 0;
        for (int i = bytes.length - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    /**
     * Upper-case hex, one space between bytes: {0x01, (byte) 0xAB} gives "01 AB". Null gives "".
     */
    public static String bytesToHexString(byte[] bytes) {
        return join(bytes, " ");
    }

    /**
     * A MAC address as Android writes it, bytes in the order given: "AA:BB:CC:DD:EE:FF".
     */
    public static String bytesToHexStringMac(byte[] bytes) {
        return join(bytes, ":");
    }

    private static String join(byte[] bytes, String separator) {
        StringBuilder builder = new StringBuilder();
        if (bytes == null) {
            return "";
        }
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(String.format(Locale.ENGLISH, "%02X", bytes[i] & 0xff));
        }
        return builder.toString();
    }
}
