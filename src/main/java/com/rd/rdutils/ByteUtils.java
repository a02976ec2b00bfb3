package com.rd.rdutils;

import com.rd.rdutils.weather.RDArrayUtils;

import java.nio.charset.Charset;

/**
 * Byte conversions for the watch protocol. Multi-byte numbers on the wire are big-endian
 * (high byte first) and unsigned.
 */
public class ByteUtils {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Decodes raw text bytes from a frame in the given charset. Zero padding is kept, so callers
     * that read fixed-width fields call trim() on the result.
     */
    public static String hex2String(byte[] bytes, Charset charset) {
        return new String(bytes, charset);
    }

    /**
     * Reads the first four bytes as an unsigned big-endian number: 02 00 00 01 gives 0x02000001.
     */
    public static long byteToIntBig4(byte[] bytes) {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    /**
     * Reads length entries of values from start as unsigned big-endian bytes (only the low 8 bits
     * of each int count): {0x80, 0, 0, 1} from 0 with length 4 gives 0x80000001.
     */
    public static long intsToIntBig4(int[] values, int start, int length) {
        long value = 0;
        for (int i = start; i < start + length; i++) {
            value = (value << 8) | (values[i] & 0xff);
        }
        return value;
    }

    /**
     * Hex dump for logs: upper-case pairs separated by one space, e.g. "0A FF 01". An empty array
     * gives "" and null gives "null".
     */
    public static String byteToString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            appendHex(builder, bytes[i]);
        }
        return builder.toString();
    }

    /**
     * Encodes binary data (image or file bytes) as a string for the dial JSON: upper-case hex
     * with no separators, two characters per byte, e.g. "0AFF01". Null gives "".
     */
    public static String byteToString2(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            appendHex(builder, b);
        }
        return builder.toString();
    }

    /**
     * The inverse of {@link #byteToString2(byte[])}: "0AFF01" gives 0A FF 01; either case is
     * read. Null, text of odd length or a character that is not a hex digit gives an empty array.
     */
    public static byte[] string2Byte2(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return new byte[0];
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /**
     * Returns frame number frameIndex (0-based) of data cut into frameSize pieces, i.e. bytes
     * frameIndex * frameSize up to the next frameSize bytes; the last frame may be shorter.
     * Returns null when there is no such frame (null data, frameSize below 1, or an index out of
     * range), which callers treat as the end of sending.
     */
    public static byte[] copyBytesAndCheckCode(byte[] data, int frameIndex, int frameSize) {
        if (data == null || frameSize <= 0 || frameIndex < 0) {
            return null;
        }
        long start = (long) frameIndex * frameSize;
        if (start >= data.length) {
            return null;
        }
        int length = (int) Math.min(frameSize, data.length - start);
        byte[] frame = new byte[length];
        System.arraycopy(data, (int) start, frame, 0, length);
        return frame;
    }

    /**
     * Same as {@link RDArrayUtils#addAll(byte[], byte[])}.
     */
    public static byte[] arrayCat(byte[] first, byte[] second) {
        return RDArrayUtils.addAll(first, second);
    }

    /**
     * Same as {@link FileUtils#readFile2byte(String)}.
     */
    public static byte[] readFile2byte(String filePath) {
        return FileUtils.readFile2byte(filePath);
    }

    private static void appendHex(StringBuilder builder, byte b) {
        builder.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
    }
}
