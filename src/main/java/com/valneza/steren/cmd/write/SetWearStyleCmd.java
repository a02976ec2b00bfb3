/*
 * Builds the wear style write by handing the chosen WearStyleEnum constant to WriteCmd under
 * ID_WRITE.CMD_SET_WEAR_STYLE (1015).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.constans.WearStyleEnum;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 佩戴样式
 */
public class SetWearStyleCmd extends WriteCmd<WearStyleEnum> {
    public SetWearStyleCmd(WearStyleEnum value) {
        super(CmdValues.ID_WRITE.CMD_SET_WEAR_STYLE, value);
    }
}
