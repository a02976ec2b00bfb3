/*
 * Shared constants and static helpers for JieLi devices. They hold the GATT UUIDs of the JieLi
 * service and its write and notify characteristics, plus the advertising-name markers. A
 * configurable list of service UUID strings is used to recognize devices. Also included are a
 * support flag and the mapping from helper connection codes to JieLi status codes.
 */
package com.rd.rdnordic.platform.jieli;

import java.util.List;
import java.util.UUID;

public class RDJieLiBase {

    public static final UUID SERVICE_UUID_JL = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_CHAR_UUID_JL = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_CHAR_UUID_JL = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");

    public static final String SCAN_JL_OTA = "JLOTA";
    public static final String SCAN_JL_OTA_REVERSE = "ATOLJ";
    /**
     * Empty until setUuidStrList is called, so isJieLiDevice returns false until then. Each entry
     * must be a valid UUID string, or UUID.fromString throws IllegalArgumentException.
     */
    private static String[] uuidStrList = new String[0];
    private static boolean supportJl = false;


    public static boolean isJieLiDevice(List<UUID> uuids) {
        if (uuids == null) return false;
        if (uuids.isEmpty()) {
            return false;
        }
        // Returns true as soon as any configured UUID appears among the device's UUIDs.
        for (String uuidStr : uuidStrList) {
            if (uuids.contains(UUID.fromString(uuidStr))) return true;
        }
        return false;
    }

    public static boolean isJieLiOtaInterruptDevice(byte[] msg) {
        // The message must be at least 16 bytes long, although only bytes 4 to 8 are checked, and
        // those must spell SCAN_JL_OTA_REVERSE.
        if (msg != null && msg.length >= 16) {
            if (msg[4] == 'A' && msg[5] == 'T' && msg[6] == 'O' && msg[7] == 'L' && msg[8] == 'J') {
                return true;
            }
        }
        return false;
    }

    /**
     * ota平台SDK回调监听和watch平台SDK回调监听都有对应的连接状态，但是2个连接状态的定义不一样
     *
     * @param status 连接的状态
     * @return 回调值
     */
    public static int changeConnectStatus(int status) {
        int connectStatus;
        // -1 and 0 map to 0, 1 and 2 map to 3, 3 maps to 1, and anything else maps to 0. The
        // operators also pass 1 themselves when the helper reports a live connection.
        switch (status) {
            case -1:
            case 0:
                connectStatus = 0;
                break;
            case 1:
            case 2:
                connectStatus = 3;
                break;
            case 3:
                connectStatus = 1;
                break;
            default:
                connectStatus = 0;
                break;
        }
        return connectStatus;
    }

    public static boolean isSupportJl() {
        return supportJl;
    }

    public static void setSupportJl(boolean supportJl) {
        RDJieLiBase.supportJl = supportJl;
    }

    public static void setUuidStrList(String[] uuidStrList) {
        RDJieLiBase.uuidStrList = uuidStrList;
    }
}
