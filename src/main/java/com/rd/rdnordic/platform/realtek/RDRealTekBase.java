/*
 * Holds the default service, write and notify characteristic UUIDs plus a settable array of UUID
 * strings. isRDRealTekBase checks a scanned list of service UUIDs against that array, which starts
 * empty, so it returns false until setUuidStrList is called.
 */
package com.rd.rdnordic.platform.realtek;

import java.util.List;
import java.util.UUID;

/**
 * 特征常量
 */

public class RDRealTekBase {

    public static final UUID SERVICE_UUID_DEF = UUID.fromString("6E40AB01-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID WRITE_CHAR_UUID_DEF = UUID.fromString("6E40AB02-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID NOTIFY_CHAR_UUID_DEF = UUID.fromString("6E40AB03-B5A3-F393-E0A9-E50E24DCCA9E");

    private static String[] uuidStrs = new String[]{};

    /**
     * 判断给定的服务 UUID 列表中是否包含已设置的任一 UUID
     */
    public static boolean isRDRealTekBase(List<UUID> uuids) {
        if (uuids == null)
            return false;

        if (uuids.isEmpty())
            return false;

        for (String uuidStr : uuidStrs) {
            if (uuids.contains(UUID.fromString(uuidStr))) {
                return true;
            }
        }

        return false;
    }

    public static void setUuidStrList(String[] uuidStrs) {
        // The array reference is kept as is, so later edits by the caller change what is matched.
        RDRealTekBase.uuidStrs = uuidStrs;
    }
}
