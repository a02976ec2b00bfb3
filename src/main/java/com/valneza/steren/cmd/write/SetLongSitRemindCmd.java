/*
 * Builds the sedentary reminder write, passing the given SedentaryReminder to WriteCmd under
 * ID_WRITE.CMD_SET_LONG_SIT_REMIND (1023).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.SedentaryReminder;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 久坐提醒
 */
public class SetLongSitRemindCmd extends WriteCmd<SedentaryReminder> {
    public SetLongSitRemindCmd(SedentaryReminder value) {
        super(CmdValues.ID_WRITE.CMD_SET_LONG_SIT_REMIND, value);
    }
}
