/*
 * Builds the byte frames for OTA upgrade commands as OtaCmd objects. Each frame starts with the
 * class byte 5 and a command id, and byte 2 holds the frame length plus 2. In data packets that
 * value takes bytes 2 and 3. Commands with a fixed layout fill a zeroed array from the
 * two-argument createBytes. Bare commands use the one-argument createBytes, which returns a
 * finished 4-byte OtaCmd.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.OtaCmd;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public class OtaCmdWrapper extends BaseCmdWrapper {

    public static byte CMD_ID_SUBCONTRACTING_INFO_EXCHANGE = 0;
    public static byte CMD_ID_START_UPGRADE = 2;
    public static byte CMD_ID_STOP_UPGRADE = 3;
    public static byte CMD_ID_UPGRADE_DATA = 4;
    public static byte CMD_ID_GROUP_CHECK = 5;
    public static byte CMD_ID_UPGRADE_NOTIFICATION = 6;
    public static byte CMD_ID_UPGRADE_STATUS = 7;

    public static byte CMD_CLASS = 5;

    // 分包信息交换
    public static OtaCmd subcontractingInfoExchange(int max_data, int max_packet) {
        // Eight bytes: the header fills bytes 0..3 with byte 3 left zero, then max_data goes in
        // 4..5 and max_packet in 6..7, each as two bytes; byte 2 is 8 + 2.
        byte[] bytes = createBytes(CMD_ID_SUBCONTRACTING_INFO_EXCHANGE, 8);
        bytes[2] = 10;
        System.arraycopy(ByteDataConvertUtil.intToBytes(max_data, 2), 0, bytes, 4, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(max_packet, 2), 0, bytes, 6, 2);
        return new OtaCmd(bytes);
    }

    // 升级开始
    public static OtaCmd startUpgrade(int type, int file_size, int crc16) {
        // Eleven bytes, so byte 2 is 11 + 2 = 13; only the low 8 bits of type are kept.
        byte[] bytes = createBytes(CMD_ID_START_UPGRADE, 11);
        bytes[2] = 13;
        bytes[4] = (byte) type;
        System.arraycopy(ByteDataConvertUtil.intToBytes(file_size, 4), 0, bytes, 5, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(crc16, 2), 0, bytes, 9, 2);
        return new OtaCmd(bytes);
    }

    // 升级停止
    public static OtaCmd stopUpgrade() {
        return createBytes(CMD_ID_STOP_UPGRADE);
    }

    // 升级文件数据包
    public static OtaCmd upgradeData(byte[] data) {
        final int baseLength = 4;
        // Example: a 20-byte chunk gives fullLength 24 and a 24-byte frame, with 26 written into
        // bytes 2..3 and the chunk copied to 4..23.
        int fullLength = baseLength + data.length;
        byte[] bytes = createBytes(CMD_ID_UPGRADE_DATA,fullLength);
        System.arraycopy(ByteDataConvertUtil.intToBytes(fullLength + 2, 2), 0, bytes, 2, 2);
        System.arraycopy(data, 0, bytes, 4, data.length);
        return new OtaCmd(CMD_ID_UPGRADE_DATA,bytes);
    }


    // 分组结束校验
    public static OtaCmd groupCheck() {
        return createBytes(CMD_ID_GROUP_CHECK);
    }

    // 设备升级通知
    public static OtaCmd upgradeNotification() {
        return createBytes(CMD_ID_UPGRADE_NOTIFICATION);
    }

    // 设备升级状态
    public static OtaCmd upgradeStatus() {
        return createBytes(CMD_ID_UPGRADE_STATUS);
    }

    /**
     * 设备升级状态
     */
    public static OtaCmd upgradeCheck() {
        // Uses the same id as upgradeStatus, so both build identical frames.
        return createBytes(CMD_ID_UPGRADE_STATUS);
    }

    /**
     * 返回默认指令byte[]
     */
    protected static OtaCmd createBytes(byte CMD_ID) {
        final int baseLength = 4;

        byte[] bytes = new byte[baseLength];

        bytes[0] = CMD_CLASS;
        bytes[1] = CMD_ID;
        bytes[2] = baseLength + 2;

        return new OtaCmd(CMD_ID, bytes);
    }

    /**
     * Sets only the class and id; callers must write the length and payload themselves.
     */
    protected static byte[] createBytes(byte CMD_ID, int fullLength) {
        byte[] bytes = new byte[fullLength];
        bytes[0] = CMD_CLASS;
        bytes[1] = CMD_ID;
        return bytes;
    }

}
