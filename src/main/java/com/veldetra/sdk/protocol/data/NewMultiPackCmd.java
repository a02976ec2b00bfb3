package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.CrcUtil;

/**
 * A frame of the new multi-pack protocol, sent in one write:
 * [0xAA][cmdId][length of subData, little-endian][subData][CRC16 of all bytes before it].
 * NewBaseMultiPackParser reads the device's answers in the same layout.
 */
public class NewMultiPackCmd extends WriteCmd {

    public NewMultiPackCmd(byte cmdClass, byte cmdId, byte[] subData) {
        super(cmdClass, cmdId, subData);
    }

    @Override
    public byte[] getData() {
        byte[] frame = createCmd(cmdId, key, new byte[data.length + 2]);
        System.arraycopy(ByteDataConvertUtil.intToBytes(data.length, 2), 0, frame, 2, 2);
        System.arraycopy(data, 0, frame, 4, data.length);
        byte[] crc = CrcUtil.getCrc16(frame);
        byte[] result = new byte[frame.length + 2];
        System.arraycopy(frame, 0, result, 0, frame.length);
        System.arraycopy(crc, 0, result, frame.length, 2);
        return result;
    }
}
