package com.veldetra.sdk.protocol.data;

/**
 * The phone state command; its own type lets the queue put it ahead of the waiting commands.
 */
public class PhoneOffCmd extends WriteCmd {

    public PhoneOffCmd(byte cmdClass, byte cmdId, byte[] data) {
        super(cmdClass, cmdId, data);
    }
}
