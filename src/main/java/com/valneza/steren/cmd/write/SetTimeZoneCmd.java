/*
 * Sends the SDK's own TimeZone bean, not java.util.TimeZone, under ID_WRITE.CMD_SET_TIMEZONE
 * (1018).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.TimeZone;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 时区
 */
public class SetTimeZoneCmd extends WriteCmd<TimeZone> {
    public SetTimeZoneCmd(TimeZone value) {
        super(CmdValues.ID_WRITE.CMD_SET_TIMEZONE, value);
    }
}
