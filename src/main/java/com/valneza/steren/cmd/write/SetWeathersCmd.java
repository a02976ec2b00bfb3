/*
 * Builds the weather write, passing the whole List of Weather entries as one value under
 * ID_WRITE.CMD_SET_WEATHER (1006).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.Weather;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

import java.util.List;

/**
 * 天气
 */
public class SetWeathersCmd extends WriteCmd<List<Weather>> {
    public SetWeathersCmd(List<Weather> value) {
        super(CmdValues.ID_WRITE.CMD_SET_WEATHER, value);
    }
}
