/*
 * Builds a read command with no payload, handing only ID_READ.CMD_GET_SERIAL_VERSION (2) to
 * ReadCmd.
 */
package com.valneza.steren.cmd.read;

import com.valneza.steren.cmd.base.ReadCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * // 查询版本号
 */
public class SerialVersionCMD extends ReadCmd {
    public SerialVersionCMD() {
        super(CmdValues.ID_READ.CMD_GET_SERIAL_VERSION);
    }
}
