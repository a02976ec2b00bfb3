/*
 * Builds the drink water reminder write, passing the given DrinkReminder to WriteCmd under
 * ID_WRITE.CMD_SET_DRINK_WATER (1031).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.DrinkReminder;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 喝水提醒
 */
public class SetDrinkWaterRemindCmd extends WriteCmd<DrinkReminder> {
    public SetDrinkWaterRemindCmd(DrinkReminder value) {
        super(CmdValues.ID_WRITE.CMD_SET_DRINK_WATER, value);
    }
}
