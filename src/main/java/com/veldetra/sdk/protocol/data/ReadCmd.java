package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.protocol.base.BaseCmd;

/**
 * A query with no payload: the frame is the class, the id and the frame length 4,
 * e.g. {0x01, 0x12, 4, 0}.
 */
public class ReadCmd extends BaseCmd {

    public ReadCmd(byte cmdClass, byte cmdId) {
        super(cmdClass, cmdId);
    }

    @Override
    public byte[] getData() {
        return createCmd(cmdId, key, new byte[]{4, 0});
    }
}
