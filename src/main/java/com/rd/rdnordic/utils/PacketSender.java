/*
 * Builds protocol frames for a payload under command set 3 and command id 0x32 and leaves the
 * result in a shared static buffer read through getLastPacket. The two command bytes are put in
 * front of the payload. Payloads over 198 bytes are split into chunks, and each chunk gets its own
 * command prefix and frame, with all frames joined in order. Nothing is transmitted here: callers
 * must read getLastPacket after send. Because the buffer is shared across calls, a null or empty
 * payload leaves the previous result in place.
 */
package com.rd.rdnordic.utils;

import com.rd.rdnordic.main.ProtocolCodes;
import com.rd.rdutils.RDUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 组包：将数据分包并封装成帧
 */
public class PacketSender {
    /**
     * Shared result buffer, replaced by each frame built and finally by the joined frames of a
     * split send.
     */
    private static byte[] lastPacket;
    //一包最大长度
    private static final int MAX_PAYLOAD_LENGTH = 198;

    public static synchronized void send(byte[] payload) {
        sendCommand((byte) 3, (byte) 0x32, payload);
    }

    private static synchronized void sendCommand(byte cmdSet, byte cmdId, byte[] payload) {
        if (payload == null) {
            return;
        }
        if (payload.length == 0) {
            return;
        }

        byte[] command = new byte[]{cmdSet, cmdId};
        if (payload.length > MAX_PAYLOAD_LENGTH) {
            List<byte[]> chunks = RDUtils.splitByteArr(payload, MAX_PAYLOAD_LENGTH);
            if (chunks == null) {
                return;
            }
            if (chunks.isEmpty()) {
                return;
            }

            ByteArrayOutputStream frames = new ByteArrayOutputStream();
            for (int i = 0; i < chunks.size(); i++) {
                byte[] chunk = chunks.get(i);
                if (chunk.length == 0) {
                    continue;
                }
                // Every chunk except the last sets the more flag, which buildFrame turns into
                // header bit 0x80.
                boolean more = (i != chunks.size() - 1);

                byte[] data = new byte[chunk.length + command.length];
                System.arraycopy(command, 0, data, 0, command.length);
                System.arraycopy(chunk, 0, data, command.length, chunk.length);
                // Each frame is collected, so after this loop getLastPacket returns all frames
                // in order.
                buildFrame(data, more, false);
                frames.write(lastPacket, 0, lastPacket.length);
            }
            lastPacket = frames.toByteArray();
        } else {
            byte[] data = new byte[payload.length + command.length];
            System.arraycopy(command, 0, data, 0, command.length);
            System.arraycopy(payload, 0, data, command.length, payload.length);
            buildFrame(data, false, false);
        }
    }

    private static synchronized void buildFrame(byte[] data, boolean more, boolean encrypt) {
        try {
            ByteArrayOutputStream frameStream = new ByteArrayOutputStream();
            frameStream.write((byte) 0xED);
            // The header starts at 0x40, and a non-final frame gives 0xC0. Both callers here pass
            // encrypt as false, so bit 0x20 is never set.
            int header = 0x40;
            if (more) {
                header |= 0x80;
            }
            if (encrypt) {
                header |= 0x20;
            }
            frameStream.write((byte) header);
            frameStream.write((byte) 0);
            frameStream.write((byte) ProtocolCodes.computeChecksum(data));
            // The length of data is written as two big-endian bytes: 300 bytes of data give 1 and
            // then 44.
            frameStream.write(data.length / 256);
            frameStream.write(data.length % 256);
            frameStream.write(data);
            lastPacket = frameStream.toByteArray();
            frameStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized byte[] getLastPacket() {
        return lastPacket;
    }
}
