/*
 * Takes a primitive int that is autoboxed to Integer for WriteCmd under
 * ID_WRITE.CMD_SET_DISPLAY_TIME (1008), so null cannot be passed.
 */
package com.valneza.steren.cmd.write;

import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 亮屏时间
 */
public class SetDisplayTimeCmd extends WriteCmd<Integer> {
    public SetDisplayTimeCmd(int value) {
        super(CmdValues.ID_WRITE.CMD_SET_DISPLAY_TIME, value);
    }
}
