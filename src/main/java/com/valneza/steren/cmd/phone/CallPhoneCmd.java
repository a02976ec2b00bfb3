/*
 * Builds the dial command by passing the given String and ID_PHONE.CMD_CALL (151) to WriteCmd.
 */
package com.valneza.steren.cmd.phone;

import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 拨打电话
 */
public class CallPhoneCmd extends WriteCmd<String> {
    public CallPhoneCmd(String value) {
        super(CmdValues.ID_PHONE.CMD_CALL, value);
    }
}
