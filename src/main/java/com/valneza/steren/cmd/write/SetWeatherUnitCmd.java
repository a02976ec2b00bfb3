/*
 * Builds the weather unit write, passing the chosen WeatherEnum constant to WriteCmd under
 * ID_WRITE.CMD_SET_WEATHER_UNIT (1020).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.constans.WeatherEnum;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 设置天气单位
 */
public class SetWeatherUnitCmd extends WriteCmd<WeatherEnum> {
    public SetWeatherUnitCmd(WeatherEnum value) {
        super(CmdValues.ID_WRITE.CMD_SET_WEATHER_UNIT, value);
    }
}
