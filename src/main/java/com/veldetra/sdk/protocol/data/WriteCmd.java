package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.protocol.base.BaseCmd;

/**
 * A command with a payload. data already holds the frame length in its first two bytes (see
 * BaseCmdWrapper.createDataCmd), so the frame is the class and the id followed by data.
 */
public class WriteCmd extends BaseCmd {

    protected byte[] data;

    public WriteCmd(byte cmdClass, byte cmdId, byte[] data) {
        super(cmdClass, cmdId);
        this.data = data;
    }

    @Override
    public byte[] getData() {
        return createCmd(cmdId, key, data);
    }
}
