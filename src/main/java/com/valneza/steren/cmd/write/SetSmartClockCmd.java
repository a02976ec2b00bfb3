/*
 * Builds the alarm write by handing one SmartClock value to WriteCmd under
 * ID_WRITE.CMD_SET_SMART_CLOCK (1010).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.SmartClock;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 设置闹钟,里面包括多个闹钟
 */
public class SetSmartClockCmd extends WriteCmd<SmartClock> {
    public SetSmartClockCmd(SmartClock value) {
        super(CmdValues.ID_WRITE.CMD_SET_SMART_CLOCK, value);
    }
}
