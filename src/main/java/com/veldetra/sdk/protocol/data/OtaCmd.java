package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.util.CrcUtil;

/**
 * An OTA command (class 5). The frame comes built by OtaCmdWrapper, its length field counting two
 * more bytes than the frame holds: getData() appends the CRC16 of the frame as those two bytes.
 * cmdId holds the OTA command id, so the queue can tell upgrade data (id 4) apart.
 */
public class OtaCmd extends BaseCmd {

    private final byte[] frame;

    public OtaCmd(byte[] frame) {
        this(frame[1], frame);
    }

    public OtaCmd(byte cmdId, byte[] frame) {
        super(cmdId, frame[0]);
        this.frame = frame;
    }

    @Override
    public byte[] getData() {
        byte[] crc = CrcUtil.getCrc16(frame);
        byte[] data = new byte[frame.length + 2];
        System.arraycopy(frame, 0, data, 0, frame.length);
        System.arraycopy(crc, 0, data, frame.length, 2);
        return data;
    }
}
