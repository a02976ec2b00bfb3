/*
 * Builds the do-not-disturb write by handing the given DndModeReminder to WriteCmd under
 * ID_WRITE.CMD_SET_DND_MODE (1024).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.DndModeReminder;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 免打扰模式
 */
public class SetDndModeCmd extends WriteCmd<DndModeReminder> {
    public SetDndModeCmd(DndModeReminder value) {
        super(CmdValues.ID_WRITE.CMD_SET_DND_MODE, value);
    }
}
