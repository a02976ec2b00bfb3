/*
 * Builds the low battery reminder write, passing the given LowBatteryRemind to WriteCmd under
 * ID_WRITE.CMD_SET_LOW_BATTERY_REMIND (1032).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.LowBatteryRemind;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

public class SetLowBatterRemindCmd extends WriteCmd<LowBatteryRemind> {
    public SetLowBatterRemindCmd(LowBatteryRemind value) {
        super(CmdValues.ID_WRITE.CMD_SET_LOW_BATTERY_REMIND, value);
    }
}
