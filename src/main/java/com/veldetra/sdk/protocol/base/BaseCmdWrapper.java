package com.veldetra.sdk.protocol.base;

/**
 * Base of the command builders.
 */
public class BaseCmdWrapper {

    /**
     * The data part of a plain frame, len bytes long: bytes 0-1 hold the frame length
     * (len + 2 with class and id, little-endian) and the payload goes from byte 2. For example
     * createDataCmd(3) gives {5, 0, 0}.
     */
    protected static byte[] createDataCmd(int len) {
        byte[] data = new byte[len];
        data[0] = (byte) (len + 2);
        data[1] = (byte) ((len + 2) >> 8);
        return data;
    }
}
