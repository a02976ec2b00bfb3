package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.protocol.base.BaseCmd;

/**
 * Bytes built elsewhere (for example an OTA frame) and written as given.
 */
public class CustomCmd extends BaseCmd {

    private final byte[] data;

    /**
     * data is a whole frame, so its first two bytes are taken as class and id.
     */
    public CustomCmd(byte[] data) {
        super(data[0], data[1]);
        this.data = data;
    }

    @Override
    public byte[] getData() {
        return data;
    }
}
