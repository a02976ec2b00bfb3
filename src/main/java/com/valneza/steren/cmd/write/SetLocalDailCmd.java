/*
 * Builds the local dial write by handing the given LocalDail to WriteCmd under
 * ID_WRITE.CMD_SET_LOCAL_DAIL (1009).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.LocalDail;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 本地表盘
 */
public class SetLocalDailCmd extends WriteCmd<LocalDail> {
    public SetLocalDailCmd(LocalDail value) {
        super(CmdValues.ID_WRITE.CMD_SET_LOCAL_DAIL, value);
    }
}
