package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.protocol.base.BaseCmd;

/**
 * An action with no payload (take photo, find device); framed like a ReadCmd.
 */
public class SettingCmd extends BaseCmd {

    public SettingCmd(byte cmdClass, byte cmdId) {
        super(cmdClass, cmdId);
    }

    @Override
    public byte[] getData() {
        return createCmd(cmdId, key, new byte[]{4, 0});
    }
}
