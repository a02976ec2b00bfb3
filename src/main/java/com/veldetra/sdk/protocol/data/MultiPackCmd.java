package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A payload too long for one frame, written as a run of 20-byte packets in the layout
 * BaseMultiPackParser reads from the device:
 * <pre>
 * first packet: [class][id][payload length, 4 bytes LE][0][dataType][0 0 0 0]
 *               [data length of the last packet][payload bytes 0-6]
 * packet n >= 1: [class][id][n, 2 bytes LE][next 16 payload bytes]
 * </pre>
 */
public abstract class MultiPackCmd extends BaseCmd {

    private static final int PACKET_SIZE = 20;
    private static final int FIRST_HEAD_SIZE = 13;
    private static final int NEXT_HEAD_SIZE = 4;

    private final byte dataType;

    public MultiPackCmd(byte cmdClass, byte cmdId, byte dataType) {
        super(cmdClass, cmdId);
        this.dataType = dataType;
    }

    /**
     * The bytes to carry.
     */
    protected abstract byte[] getPayload();

    public List<byte[]> getMultiPackData() {
        byte[] payload = getPayload();
        int firstSize = Math.min(payload.length, PACKET_SIZE - FIRST_HEAD_SIZE);
        int chunk = PACKET_SIZE - NEXT_HEAD_SIZE;
        int rest = payload.length - firstSize;
        int lastSize = rest == 0 ? firstSize : (rest % chunk == 0 ? chunk : rest % chunk);

        List<byte[]> packets = new ArrayList<>();
        byte[] first = new byte[FIRST_HEAD_SIZE + firstSize];
        first[0] = cmdId;
        first[1] = key;
        System.arraycopy(ByteDataConvertUtil.intToBytes(payload.length, 4), 0, first, 2, 4);
        first[7] = dataType;
        first[12] = (byte) lastSize;
        System.arraycopy(payload, 0, first, FIRST_HEAD_SIZE, firstSize);
        packets.add(first);

        int index = 1;
        for (int offset = firstSize; offset < payload.length; offset += chunk, index++) {
            int size = Math.min(chunk, payload.length - offset);
            byte[] packet = new byte[NEXT_HEAD_SIZE + size];
            packet[0] = cmdId;
            packet[1] = key;
            System.arraycopy(ByteDataConvertUtil.intToBytes(index, 2), 0, packet, 2, 2);
            System.arraycopy(payload, offset, packet, NEXT_HEAD_SIZE, size);
            packets.add(packet);
        }
        return packets;
    }

    /**
     * All packets one after another, as they go to the device.
     */
    @Override
    public byte[] getData() {
        List<byte[]> packets = getMultiPackData();
        int length = 0;
        for (byte[] packet : packets) {
            length += packet.length;
        }
        byte[] data = new byte[length];
        int offset = 0;
        for (byte[] packet : packets) {
            System.arraycopy(packet, 0, data, offset, packet.length);
            offset += packet.length;
        }
        return data;
    }
}
