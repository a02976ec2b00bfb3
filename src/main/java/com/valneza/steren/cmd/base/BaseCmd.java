package com.valneza.steren.cmd.base;

public class BaseCmd {
    protected boolean isRead;
    protected int cmdID;

    /**
     * The single-argument form always marks the command as a read.
     */
    public BaseCmd(int cmdID) {
        this(true, cmdID);
    }

    public BaseCmd(boolean isRead, int cmdID) {
        this.isRead = isRead;
        this.cmdID = cmdID;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * Only the flag's negation; independent of the isWriteCMD ID range.
     */
    public boolean isWrite() {
        return !isRead;
    }

    public int getCmdID() {
        return cmdID;
    }

    public boolean isReadCMD() {
        return this.cmdID >= 1 && this.cmdID < 100;
    }

    public boolean isSettingCMD() {
        return this.cmdID >= 100 && this.cmdID < 150;
    }

    /**
     * Ranges are half-open, so IDs 150, 160 and 170-199 fall in none of them.
     */
    public boolean isPhoneCMD() {
        return this.cmdID >= 151 && this.cmdID < 160;
    }

    public boolean isMessageCMD() {
        return this.cmdID >= 161 && this.cmdID < 170;
    }


    public boolean isWriteCMD() {
        return this.cmdID >= 1001 && this.cmdID < 1100;
    }

    public boolean isSyncCMD() {
        return this.cmdID >= 200 && this.cmdID < 300;
    }

    @Override
    public String toString() {
        return "BaseCmd{" +
                "isRead=" + isRead +
                ", cmdID=" + cmdID +
                '}';
    }
}
