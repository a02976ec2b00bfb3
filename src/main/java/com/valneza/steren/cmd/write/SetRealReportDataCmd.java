/*
 * Builds the real-time report write, which carries a Boolean under
 * ID_WRITE.CMD_SET_REAL_REPORT_DATA (1022).
 */
package com.valneza.steren.cmd.write;

import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

public class SetRealReportDataCmd extends WriteCmd<Boolean> {
    public SetRealReportDataCmd(Boolean value) {
        super(CmdValues.ID_WRITE.CMD_SET_REAL_REPORT_DATA, value);
    }
}
