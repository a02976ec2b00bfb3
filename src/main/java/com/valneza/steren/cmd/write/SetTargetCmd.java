/*
 * Takes a primitive int that is autoboxed to Integer under ID_WRITE.CMD_SET_TARGET (1013), so null
 * cannot be passed.
 */
package com.valneza.steren.cmd.write;

import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 步数目标
 */
public class SetTargetCmd extends WriteCmd<Integer> {
    public SetTargetCmd(int value) {
        super(CmdValues.ID_WRITE.CMD_SET_TARGET, value);
    }
}
