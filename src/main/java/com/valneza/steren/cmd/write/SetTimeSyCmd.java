/*
 * Builds the 12/24-hour time system write by passing the chosen TimeSyEnum constant under
 * ID_WRITE.CMD_SET_TIME_SY (1004).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 12/24小时制
 */
public class SetTimeSyCmd extends WriteCmd<TimeSyEnum> {
    public SetTimeSyCmd(TimeSyEnum value) {
        super(CmdValues.ID_WRITE.CMD_SET_TIME_SY, value);
    }
}
