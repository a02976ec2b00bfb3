package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.protocol.wrapper.DeviceReminderCmdWrapper;

import java.nio.charset.StandardCharsets;

/**
 * A notification text for the device (message content, 0x02/0x11); the message type goes in the
 * data type byte and the text, UTF-8, is the payload.
 */
public class MessageCmd extends MultiPackCmd {

    private final String msg;

    /**
     * A plain text message (TYPE_MESSAGE).
     */
    public MessageCmd(String msg) {
        this(msg, MessageEnum.TYPE_MESSAGE);
    }

    public MessageCmd(String msg, MessageEnum type) {
        super(DeviceReminderCmdWrapper.CMD_CLASS, DeviceReminderCmdWrapper.CMD_ID_SET_MESSAGE_CONTENT, (byte) type.getValue());
        this.msg = msg;
    }

    @Override
    protected byte[] getPayload() {
        return msg.getBytes(StandardCharsets.UTF_8);
    }
}
