package com.veldetra.sdk.protocol.base;

/**
 * A command for the device queue. For the plain frames cmdId holds the class byte (frame byte 0)
 * and key the command id (frame byte 1); getData() gives the bytes written to the device.
 */
public abstract class BaseCmd {

    protected byte cmdId;
    protected byte key;
    /**
     * When the command entered the queue; commands older than the configured alive time are
     * dropped unsent.
     */
    private long addTaskTime;

    public BaseCmd(byte cmdId, byte key) {
        this.cmdId = cmdId;
        this.key = key;
    }

    public int getCmdId() {
        return cmdId;
    }

    public byte getKey() {
        return key;
    }

    public long getAddTaskTime() {
        return addTaskTime;
    }

    public void setAddTaskTime(long addTaskTime) {
        this.addTaskTime = addTaskTime;
    }

    public abstract byte[] getData();

    /**
     * {cmdClass, cmdId} followed by data, e.g. (0x01, 0x13, {8, 0, 1}) gives {1, 0x13, 8, 0, 1}.
     */
    protected static byte[] createCmd(byte cmdClass, byte cmdId, byte[] data) {
        byte[] cmd = new byte[data.length + 2];
        cmd[0] = cmdClass;
        cmd[1] = cmdId;
        System.arraycopy(data, 0, cmd, 2, data.length);
        return cmd;
    }
}
