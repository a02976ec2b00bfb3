package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.protocol.wrapper.DeviceReminderCmdWrapper;

import java.nio.charset.StandardCharsets;

/**
 * An incoming call: the caller's name sent as message content of type TYPE_PHONE. Its own type
 * lets the queue put it ahead of the waiting commands.
 */
public class PhoneCmd extends MultiPackCmd {

    private final String name;

    public PhoneCmd(String name) {
        super(DeviceReminderCmdWrapper.CMD_CLASS, DeviceReminderCmdWrapper.CMD_ID_SET_MESSAGE_CONTENT, (byte) MessageEnum.TYPE_PHONE.getValue());
        this.name = name;
    }

    @Override
    protected byte[] getPayload() {
        return name.getBytes(StandardCharsets.UTF_8);
    }
}
