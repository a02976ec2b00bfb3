/*
 * Builds a WriteCmd that carries an Integer under ID_WRITE.CMD_GET_SMART_CLOCK (1029), a number
 * from the write range.
 */
package com.valneza.steren.cmd.read;

import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

public class GetSmartClockCmd extends WriteCmd<Integer> {
    public GetSmartClockCmd(Integer value) {
        super(CmdValues.ID_WRITE.CMD_GET_SMART_CLOCK, value);
    }
}
