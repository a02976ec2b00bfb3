/*
 * Builds the heart rate switch write, which carries a Boolean value under
 * ID_WRITE.CMD_SET_HR_SWITCH (1028).
 */
package com.valneza.steren.cmd.write;

import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 设置心率开关
 */
public class SetHRSwitchCmd extends WriteCmd<Boolean> {
    public SetHRSwitchCmd(Boolean value) {
        super(CmdValues.ID_WRITE.CMD_SET_HR_SWITCH, value);
    }
}
