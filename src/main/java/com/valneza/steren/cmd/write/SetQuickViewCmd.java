/*
 * Builds the quick view write, which carries a Boolean under ID_WRITE.CMD_SET_QUICK_VIEW (1007).
 */
package com.valneza.steren.cmd.write;

import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 快速查看
 */
public class SetQuickViewCmd extends WriteCmd<Boolean> {
    public SetQuickViewCmd(Boolean value) {
        super(CmdValues.ID_WRITE.CMD_SET_QUICK_VIEW, value);
    }
}
