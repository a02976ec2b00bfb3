/*
 * Builds class-3 sync commands as WriteCmd objects. In each payload the first byte is the payload
 * length plus 2, and the second byte is left zero.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.WriteCmd;

/**
 * @功能描述: 设备信息同步
 */
public class SyncCmdWrapper extends BaseCmdWrapper {

    public static final byte CMD_ID_SYNC_HEALTH_DATA = 0; // 同步健康数据
    public static final byte CMD_ID_SYNC_EXERCISE_DATA = 2; // 同步运动数据
    public static final byte CMD_ID_GET_FUNCTION_LIST = 4; // 获取设备功能列表
    public static final byte CMD_CLASS = 3;

    public static WriteCmd syncHealthData(int tag, int dataType) {
        // The casts keep only the low 8 bits of tag and dataType, so 300 is sent as 44.
        byte[] data = new byte[4];
        data[0] = 6;
        data[2] = (byte) tag;
        data[3] = (byte) dataType;
        return new WriteCmd(CMD_CLASS, CMD_ID_SYNC_HEALTH_DATA, data);
    }

    public static WriteCmd syncExerciseData(int tag, int dataType) {
        byte[] data = new byte[4];
        data[0] = 6;
        data[2] = (byte) tag;
        data[3] = (byte) dataType;
        return new WriteCmd(CMD_CLASS, CMD_ID_SYNC_EXERCISE_DATA, data);
    }

    public static WriteCmd getDeviceFunctionList() {
        // Three bytes, so the first byte is 3 + 2 = 5.
        byte[] data = new byte[3];
        data[0] = 5;
        data[2] = 6;
        return new WriteCmd(CMD_CLASS, CMD_ID_GET_FUNCTION_LIST, data);
    }
}
