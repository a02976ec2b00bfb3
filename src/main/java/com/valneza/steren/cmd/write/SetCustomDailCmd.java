/*
 * Builds the custom dial write by handing the given CustomDail to WriteCmd under
 * ID_WRITE.CMD_SET_CUSTOM_DAIL (1021).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.CustomDail;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 自定义表盘
 */
public class SetCustomDailCmd extends WriteCmd<CustomDail> {
    public SetCustomDailCmd(CustomDail value) {
        super(CmdValues.ID_WRITE.CMD_SET_CUSTOM_DAIL, value);
    }
}
