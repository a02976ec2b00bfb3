/*
 * Builds a read command with no payload, passing only a fixed ID_READ id to ReadCmd.
 */
package com.valneza.steren.cmd.read;

import com.valneza.steren.cmd.base.ReadCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * // 查询版本号
 */
public class FirmWareCMD extends ReadCmd {
    public FirmWareCMD() {
        super(CmdValues.ID_READ.CMD_GET_SERIAL_VERSION);
    }
}
