/*
 * Hands out class-4 device-management commands from one lazily created instance. Commands without
 * arguments are ReadCmd objects holding only the class and id. Motor vibration is a WriteCmd with
 * a one-byte payload.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.ReadCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;

/**
 * 功能描述:设备管理相关操作
 */
public class SystemControlWrapper extends BaseCmdWrapper {
    protected final byte CMD_ID_SET_SHUTDOWN = 1;
    protected final byte CMD_ID_SET_RESTORE_FACTORY = 3;
    protected final byte CMD_ID_SET_MOTOR_VIBRATION = 5;
    protected final byte CMD_ID_SET_RESTART = 7;

    protected final byte CMD_CLASS = 4;

    private SystemControlWrapper() {
    }

    public static SystemControlWrapper getInstance() {
        return SystemControlWrapper.SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the JVM creates INSTANCE once
     * without explicit locking.
     */
    private static final class SingletonHolder {

        private static final SystemControlWrapper INSTANCE = new SystemControlWrapper();
    }

    /**
     * 设备关机
     */
    public ReadCmd shutDown() {
        return new ReadCmd(CMD_CLASS, CMD_ID_SET_SHUTDOWN);
    }

    public ReadCmd factory() {
        return new ReadCmd(CMD_CLASS, CMD_ID_SET_RESTORE_FACTORY);
    }

    public WriteCmd setMotorVibration(int sec) {
        // The cast keeps the low 8 bits of sec, so 256 is sent as 0.
        byte[] data = new byte[1];
        data[0] = (byte) sec;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_MOTOR_VIBRATION, data);
    }

    public ReadCmd reStartDevice() {
        return new ReadCmd(CMD_CLASS, CMD_ID_SET_RESTART);
    }

}
