/*
 * Builds the show style write by handing the chosen ShowStyleEnum constant to WriteCmd under
 * ID_WRITE.CMD_SET_SHOW_STYLE (1014).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.constans.ShowStyleEnum;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 显示样式
 */
public class SetShowStyleCmd extends WriteCmd<ShowStyleEnum> {
    public SetShowStyleCmd(ShowStyleEnum value) {
        super(CmdValues.ID_WRITE.CMD_SET_SHOW_STYLE, value);
    }
}
